/*
 * Hands out sequential integers per name, each name backed by one IDTable row that is read and
 * written through IDGeneratorPersistent. One shared instance serves all callers. Drawing a number
 * reads the row under a FOR UPDATE lock, moves its next value into its current value, adds one to
 * the next value, saves the row and commits. A missing row surfaces as NoSuchElementException and
 * is answered by inserting a fresh row whose defaults are value 1 and next value 2.
 */
package com.belrevo.util.database;

import com.belrevo.dataabstraction.DBManager;
import com.belrevo.dataabstraction.DBPoolException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.NoSuchElementException;
import java.util.Vector;

public class IDGeneratorManager {
	//~ Static fields/initializers ==============================================
	private static IDGeneratorManager instance = null;
	/**
	 * Synchronized so that concurrent first calls cannot build two instances.
	 */
	public synchronized static IDGeneratorManager getInstance() {
		if (instance == null) {
			instance = new IDGeneratorManager();
		}
		return instance;
	}

	/**
	 * 根据主键值装载ID_Generator对象
	 * @param cn Connection
	 * @param primaryKey String
	 * @throws SQLException
	 * @return IDGenerator
	 */
	public IDGenerator getBeanByPrimaryKey(Connection cn, String primaryKey)throws SQLException {
		// Single quotes are doubled so the name stays inside the SQL literal. A null key becomes
		// the text null. The row stays locked until the transaction ends, so that setNextValue
		// reads and advances it alone.
		String where = new StringBuffer("Where NAME = '").append(String.valueOf(primaryKey).replace("'", "''"))
				.append("' FOR UPDATE").toString();
		Vector beans = IDGeneratorPersistent.load(cn, where);
		// When no row matches, firstElement throws NoSuchElementException, which the callers catch
		// in order to create the row.
		IDGenerator bean = (IDGenerator) beans.firstElement();
		return bean;
	}

	/**
	 * 根据主键值装载ID_Generator对象
	 * @param primaryKey String
	 * @throws SQLException
	 * @return IDGenerator
	 */
	public IDGenerator getBeanByPrimaryKey(String primaryKey) throws
			SQLException {
		Connection cn =null;
		IDGenerator id = null;
		try {
			cn = DBManager.getConnection();
			id = getBeanByPrimaryKey(cn, primaryKey);
		}catch(NoSuchElementException e){
			// The new row keeps the bean defaults, so the first lookup of a name returns value 1,
			// init value 1 and next value 2.
			id = create(cn, primaryKey);
			cn.commit();
		}catch(DBPoolException e){
			// After a pool failure, the method returns null.
			System.out.println("无法建立数据库连接");
			e.printStackTrace();
		}finally{
			release(cn);
		}
		return id;
	}

	//新建一个ID对象并写入到数据库中
	public IDGenerator create(Connection cn, String primaryKey)throws SQLException {
		IDGenerator id = new IDGenerator(primaryKey);
		IDGeneratorPersistent idp = new IDGeneratorPersistent(id);
		idp.persist(cn);
		return id;
	}
	//新建一个ID对象并写入到数据库中
	public IDGenerator create(Connection cn, IDGenerator id)throws SQLException {
		IDGeneratorPersistent idp = new IDGeneratorPersistent(id);
		idp.persist(cn);
		return id;
	}

	//将对象写入到数据库中
	public void save(Connection cn, IDGenerator id)throws SQLException {
		IDGeneratorPersistent idp = new IDGeneratorPersistent(id,true);
		idp.persist(cn);
	}
	//将对象写入到数据库中
	public int setNextValue(Connection cn, String primaryKey)throws SQLException {
		IDGenerator id = null;
		try{
			id = getBeanByPrimaryKey(cn,primaryKey);
			// For example, a row with value 1 and next value 2 becomes value 2 and next value 3,
			// and 2 is returned.
			id.setValue(id.getNextValue().intValue());
			id.setNextValue(id.getNextValue().intValue()+ 1);
			save(cn,id);
		}catch(NoSuchElementException e){
			// A newly created row yields 1 as its first number.
			id = create(cn,primaryKey);
		}finally{
		}
		return id.getValue();
	}
	//将对象写入到数据库中
	public int setNextValue(String primaryKey) throws SQLException {
		Connection cn	 =null;
		int value=1;
		try {
			cn = DBManager.getConnection();
			// Autocommit is turned off so that the lock taken by the FOR UPDATE read holds until
			// the commit below.
			cn.setAutoCommit(false);
			value = setNextValue(cn,primaryKey);
			cn.commit();
		}catch(DBPoolException e){
			System.out.println("无法建立数据库连接");
			e.printStackTrace();
			// Rethrown so that callers never receive the initial 1 when no connection was
			// obtained.
			throw new SQLException(e.getMessage(), e);
		}finally {
			if (cn != null)
				cn.close();
		}
		return value;
	}
	//从数据库中删除对象
	public void remove(Connection cn, String primaryKey)throws SQLException {
		String where = new StringBuffer("Where name='").append(String.valueOf(primaryKey).replace("'", "''")).append("'").toString();
		IDGeneratorPersistent.delete(cn, where);
	}
	//将数据库连接回收到连接池
	protected void release(Connection cn){
		if (cn == null)
			return;
		try{
			cn.close();
		}catch(SQLException e){}
	}

}
