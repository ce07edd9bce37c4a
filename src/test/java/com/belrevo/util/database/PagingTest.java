/*
 * Checks paging in IDGeneratorPersistent.load over 25 counters named P01 to P25, and the rules of
 * Page on its own: start clamping, page counts and rejected arguments. The finally block deletes
 * every row matching WHERE, so these rows never reach other tests.
 */
package com.belrevo.util.database;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.belrevo.businessmodel.Page;
import com.belrevo.dataabstraction.DBManager;

public class PagingTest {

	private static final String WHERE = "WHERE NAME LIKE 'P%'";

	private static String name(Page page, int i) {
		return ((IDGenerator) page.getList().get(i)).getName();
	}

	@Test
	public void loadsOnePageOfRows() throws Exception {
		Connection cn = DBManager.getConnection();
		try {
			for (int i = 1; i <= 25; i++)
				IDGeneratorManager.getInstance().create(cn, "P" + (i < 10 ? "0" : "") + i);

			// Start 11 with size 10 is page (11-1)/10+1 = 2, and 25 rows make ceil(25/10) = 3
			// pages.
			Page page = IDGeneratorPersistent.load(cn, 11, 10, WHERE);
			assertEquals(10, page.getSize());
			assertEquals("P11", name(page, 0));
			assertEquals("P20", name(page, 9));
			assertEquals(2, page.getPageNumber());
			assertEquals(3, page.getPageCount());
			assertEquals(25, page.getTotalRecords());
			assertTrue(page.hasPreviousPage() && page.hasNextPage());
			assertEquals(1, page.getStartOfPreviousPage());
			assertEquals(21, page.getStartOfNextPage());

			// a start past the end gives the last page
			page = IDGeneratorPersistent.load(cn, 40, 10, WHERE);
			// Start 40 is moved back to 21, the first row of the last page, which holds the 5
			// remaining rows.
			assertEquals(5, page.getSize());
			assertEquals("P21", name(page, 0));
			assertEquals(3, page.getPageNumber());
			assertFalse(page.hasNextPage());

			page = IDGeneratorPersistent.load(cn, 1, 10, "WHERE NAME = 'none'");
			assertEquals(0, page.getSize());
			assertEquals(0, page.getTotalRecords());
			assertFalse(page.hasNextPage() || page.hasPreviousPage());
		} finally {
			IDGeneratorPersistent.delete(cn, WHERE);
			cn.close();
		}
	}

	@Test
	public void pageRules() {
		List list = new ArrayList();
		list.add("a");
		// Start -3 counts as page 1, and items added to the list after the page is built must not
		// change its size of 1.
		Page page = new Page(list, -3, 1, 10);
		list.add("b");
		assertEquals(1, page.getSize());
		assertFalse(page.hasPreviousPage());
		assertEquals(1, page.getStartOfPreviousPage());
		assertEquals(1, page.getPageCount());
		// With 50 records and 10 per page the last page starts at 41, so a start of 60 is moved
		// back there.
		assertEquals(41, Page.getValidStart(60, 50, 10));
		// 51 records at 10 per page need 6 pages, the last holding a single record.
		assertEquals(6, new Page(list, 1, 51, 10).getPageCount());
		try {
			// A page size of 0 is rejected, and so is the negative total below.
			new Page(0);
			fail("pageSize 0 accepted");
		} catch (RuntimeException e) {
		}
		try {
			Page.getValidStart(1, -1, 10);
			fail("negative total accepted");
		} catch (RuntimeException e) {
		}
	}
}
