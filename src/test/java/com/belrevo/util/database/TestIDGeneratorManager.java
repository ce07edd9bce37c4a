package com.belrevo.util.database;

import java.sql.SQLException;

import junit.framework.TestCase;

/**
 * Tests for the IDGeneratorManager class against the database.
 */

public class TestIDGeneratorManager extends TestCase {
/**
 * TestIDGeneratorManager constructor comment.
 * @param name java.lang.String
 */
public TestIDGeneratorManager(String name) {
	super(name);
}

protected void setUp() {


}

protected void tearDown() {}
	/**
	 * Test method for 'com.belrevo.util.database.IDGeneratorManager.getBeanByPrimaryKey(String)'
	 */
public void testGetBeanByPrimaryKey() throws SQLException {
	// Expects the defaults 1/1/2, which hold when no Cj row exists yet and the lookup creates one.
	String pk = "Cj";
	IDGeneratorManager idm = IDGeneratorManager.getInstance();
	IDGenerator id = idm.getBeanByPrimaryKey(pk);
	assertTrue(id!=null);
	assertTrue(id.getName().equals(pk));
	assertTrue(id.getValue().intValue() == 1);
	assertTrue(id.getInitValue().intValue()==1);
	assertTrue(id.getNextValue().intValue() == 2);
}
	/**
	 * Test method for 'com.belrevo.util.database.IDGeneratorManager.setNextValue(String)'
	 */
public void testSetNextValue() throws SQLException {
	String pk = "Cj";
	IDGeneratorManager idm = IDGeneratorManager.getInstance();
	int id = idm.setNextValue(pk);
	// Expects 2: an existing Cj row at 1/2 advances to 2/3.
	assertTrue(id==2);
}
}
