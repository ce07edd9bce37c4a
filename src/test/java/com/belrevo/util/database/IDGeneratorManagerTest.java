package com.belrevo.util.database;

import static org.junit.Assert.*;

import java.sql.Connection;

import org.junit.Test;

import com.belrevo.dataabstraction.DBManager;

public class IDGeneratorManagerTest {

	@Test
	public void countsFromOneAndRemoves() throws Exception {
		// a quote in the name must stay inside the SQL literal
		String name = "order's";
		IDGeneratorManager idm = IDGeneratorManager.getInstance();
		assertEquals(1, idm.setNextValue(name));
		assertEquals(2, idm.setNextValue(name));
		assertEquals(3, idm.setNextValue(name));

		Connection cn = DBManager.getConnection();
		try {
			idm.remove(cn, name);
			assertEquals(0, IDGeneratorPersistent.load(cn, "WHERE NAME = 'order''s'").size());
		} finally {
			cn.close();
		}
		assertEquals(1, idm.setNextValue(name));
	}
}
