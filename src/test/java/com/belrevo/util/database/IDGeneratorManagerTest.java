/*
 * Tests the named counters of IDGeneratorManager against the database reached through DBManager.
 * Values start at 1 and rise by one per call, and removal resets a name. Concurrent callers never
 * share a value, and a new row is kept on a connection left without auto-commit. SQL errors reach
 * the caller as SQLException.
 */
package com.belrevo.util.database;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.belrevo.dataabstraction.DBManager;

public class IDGeneratorManagerTest {

	@Test
	public void countsFromOneAndRemoves() throws Exception {
		// a quote in the name must stay inside the SQL literal
		String name = "order's";
		IDGeneratorManager idm = IDGeneratorManager.getInstance();
		// A fresh name starts at 1, so the test needs no earlier row with this name.
		assertEquals(1, idm.setNextValue(name));
		assertEquals(2, idm.setNextValue(name));
		assertEquals(3, idm.setNextValue(name));

		Connection cn = DBManager.getConnection();
		try {
			idm.remove(cn, name);
			// The doubled quote is how the name is written inside a SQL literal, so finding no row
			// means remove matched the quoted name.
			assertEquals(0, IDGeneratorPersistent.load(cn, "WHERE NAME = 'order''s'").size());
		} finally {
			cn.close();
		}
		assertEquals(1, idm.setNextValue(name));
	}

	@Test
	public void concurrentCallersGetDistinctValues() throws Exception {
		final IDGeneratorManager idm = IDGeneratorManager.getInstance();
		// This first call creates the row before the threads start, so the threads only increment
		// an existing counter.
		idm.setNextValue("shared");
		final Set values = Collections.synchronizedSet(new HashSet());
		Thread[] threads = new Thread[2];
		for (int t = 0; t < threads.length; t++) {
			threads[t] = new Thread() {
				public void run() {
					try {
						for (int i = 0; i < 100; i++)
							values.add(Integer.valueOf(idm.setNextValue("shared")));
					} catch (SQLException e) {
						throw new RuntimeException(e);
					}
				}
			};
			threads[t].start();
		}
		for (int t = 0; t < threads.length; t++)
			threads[t].join();
		// 200 calls from two threads give 200 distinct values only if no increment is lost or
		// repeated.
		assertEquals(200, values.size());
	}

	@Test
	public void newRowIsCommittedOnAConnectionWithoutAutoCommit() throws Exception {
		// the next borrower of this pooled connection starts without auto-commit
		Connection cn = DBManager.getConnection();
		// The underlying connection is kept so that its auto-commit can still be turned off after
		// the pooled handle is closed.
		Connection raw = cn.unwrap(Connection.class);
		cn.close();
		raw.setAutoCommit(false);
		// getBeanByPrimaryKey creates the missing counter "fresh"; reading it back through a new
		// borrow shows the insert was committed.
		assertEquals("fresh", IDGeneratorManager.getInstance().getBeanByPrimaryKey("fresh").getName());
		cn = DBManager.getConnection();
		try {
			assertEquals(1, IDGeneratorPersistent.load(cn, "WHERE NAME = 'fresh'").size());
		} finally {
			cn.close();
		}
	}

	@Test
	public void databaseErrorsReachTheCaller() {
		// longer than the NAME column
		String name = String.format("%101s", "x");
		IDGeneratorManager idm = IDGeneratorManager.getInstance();
		try {
			idm.setNextValue(name);
			fail("a counter that could not be stored gave a value");
		} catch (SQLException e) {
		}
		try {
			idm.getBeanByPrimaryKey(name);
			fail("a counter that could not be stored was returned");
		} catch (SQLException e) {
		}
	}
}
