/*
 * Tests the database connection pool through DBManager, and through ConnectionPoolImpl built from
 * DatabaseInfoDefault subclasses that each change one setting: pool size, pool class name or log
 * file. The first test borrows from the shared pool. The others build and destroy their own pools,
 * or load a second DBManager in a separate class loader so the one used by the other tests is left
 * as it was. Any system property a test sets is cleared in its finally block.
 */
package com.belrevo.dataabstraction;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;

public class ConnectionPoolTest {

	/** A DatabaseInfo of the test's own: the shipped conf with a pool of one. */
	public static class SmallInfo extends DatabaseInfoDefault {
		public int getPoolSize() {
			return 1;
		}
	}

	/** Names a pool class that does not exist. */
	public static class MissingPoolInfo extends DatabaseInfoDefault {
		public String getConnectionPoolName() {
			return "no.such.Pool";
		}
	}

	/** Its log file is a directory, which cannot be opened for writing. */
	public static class DirectoryLogInfo extends SmallInfo {
		public String getLogName() {
			return "target";
		}
	}

	@Test
	public void connectionWorksAndCloseHandsTheSlotBack() throws Exception {
		ConnectionPool pool = DBManager.getConnectionPool();
		// The count is read first so the test holds whatever other tests left in use.
		int used = pool.getUsedCount();
		Connection cn = DBManager.getConnection();
		ResultSet rs = cn.createStatement().executeQuery("SELECT 1+1 FROM DUAL");
		assertTrue(rs.next());
		assertEquals(2, rs.getInt(1));
		int slot = pool.indexOfConnection(cn);
		assertTrue(slot >= 0);
		assertEquals(used + 1, pool.getUsedCount());

		// Closing must hand the slot back, as the used count falling again and the next borrow
		// getting the same slot index both show.
		cn.close();
		assertEquals(used, pool.getUsedCount());
		Connection again = DBManager.getConnection();
		assertEquals(slot, pool.indexOfConnection(again));
		again.close();
	}

	@Test
	public void destroyedPoolRefusesConnections() throws Exception {
		ConnectionPool pool = new ConnectionPoolImpl(new SmallInfo());
		assertEquals(1, pool.getSize());
		// One borrow and close proves the single connection works before destroy empties the pool.
		pool.getConnection().close();
		pool.destroy();
		assertEquals(0, pool.getAvailableCount());
		try {
			pool.getConnection();
			fail("a destroyed pool handed out a connection");
		} catch (DBPoolException e) {
		}
	}

	@Test
	public void poolWorksWithoutItsLogFile() throws Exception {
		// The log name is a directory, which cannot be opened as a file, yet the pool must still
		// hand out a connection and take it back.
		ConnectionPool pool = new ConnectionPoolImpl(new DirectoryLogInfo());
		pool.getConnection().close();
		pool.destroy();
	}

	@Test
	public void managerWithoutAPoolReportsIt() throws Exception {
		String property = "com.belrevo.databaseInfo.class";
		// a DBManager of its own, initialised with a pool class that cannot be loaded
		URL[] classes = { new File("target/classes").toURI().toURL(), new File("target/test-classes").toURI().toURL() };
		try {
			System.setProperty(property, MissingPoolInfo.class.getName());
			// The parent of the system class loader cannot see the project classes, so this loader
			// defines a fresh DBManager whose initialisation runs with the property set just
			// above.
			Class<?> manager = Class.forName(DBManager.class.getName(), true, new URLClassLoader(classes, ClassLoader.getSystemClassLoader().getParent()));
			manager.getMethod("getConnection").invoke(null);
			fail("a manager without a pool handed out a connection");
		} catch (InvocationTargetException e) {
			// Reflection wraps the exception thrown by getConnection in InvocationTargetException,
			// so its cause carries the manager's message.
			assertEquals("Create database connection pool faild", e.getCause().getMessage());
		} finally {
			System.clearProperty(property);
		}
	}

	@Test
	public void factoryTakesTheClassNamedByTheProperty() {
		String property = "com.belrevo.databaseInfo.class";
		try {
			System.setProperty(property, SmallInfo.class.getName());
			assertTrue(DatabaseInfoFactory.getDefaultDatabaseInfo() instanceof SmallInfo);
			// a class that cannot be loaded falls back to the default
			System.setProperty(property, "no.such.Info");
			// An unloadable class name yields a plain DatabaseInfoDefault rather than an
			// exception.
			assertEquals(DatabaseInfoDefault.class, DatabaseInfoFactory.getDefaultDatabaseInfo().getClass());
		} finally {
			System.clearProperty(property);
		}
	}
}
