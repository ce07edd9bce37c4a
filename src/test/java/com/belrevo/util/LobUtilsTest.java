/*
 * Exercises LobUtils against a scratch table on a pooled connection. It loads a stored blob and a
 * missing one, fills an in-memory BlobImp from a stream, feeds it a stream that fails midway, and
 * empties a stored blob. The finally block drops the table and returns the connection even when an
 * assertion fails.
 */
package com.belrevo.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.Test;

import com.belrevo.dataabstraction.DBManager;

public class LobUtilsTest {

	/**
	 * Copies the blob through LobUtils.dumpBlob and decodes the bytes as UTF-8, so contents can be
	 * compared as strings.
	 */
	private static String dump(Blob blob) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		LobUtils.dumpBlob(blob, out);
		return out.toString("UTF-8");
	}

	@Test
	public void loadsFillsAndEmptiesBlobs() throws Exception {
		Connection cn = DBManager.getConnection();
		try {
			cn.createStatement().execute("CREATE TABLE BLOBTEST (ID INT, DATA BLOB)");
			PreparedStatement ps = cn.prepareStatement("INSERT INTO BLOBTEST VALUES (1, ?)");
			ps.setBytes(1, "stored".getBytes("UTF-8"));
			ps.executeUpdate();

			assertEquals("stored", dump(LobUtils.loadBlob(cn, "DATA", "BLOBTEST", "WHERE ID=1")));
			// no row gives an empty blob
			assertEquals(0, LobUtils.loadBlob(cn, "DATA", "BLOBTEST", "WHERE ID=2").length());

			Blob blob = new BlobImp();
			LobUtils.fillBlob(blob, new ByteArrayInputStream("abc".getBytes("UTF-8")));
			assertEquals("abc", dump(blob));
			InputStream broken = new InputStream() {
				public int read() throws IOException {
					throw new IOException("broken");
				}
			};
			try {
				// Ten readable bytes come before the failing stream, so the IOException arises
				// after fillBlob has started copying and must still reach the caller.
				LobUtils.fillBlob(new BlobImp(), new SequenceInputStream(new ByteArrayInputStream(new byte[10]), broken));
				fail("a stream that broke off filled the blob");
			} catch (IOException e) {
			}

			LobUtils.emptyBlob(cn, "DATA", "BLOBTEST", "WHERE ID=1");
			BlobImp emptied = (BlobImp) LobUtils.loadBlob(cn, "DATA", "BLOBTEST", "WHERE ID=1");
			// After emptyBlob, the loaded blob holds no content at all: null rather than an empty
			// array.
			assertNull(emptied.getContent());
		} finally {
			// IF EXISTS lets this cleanup run even when CREATE TABLE itself failed.
			cn.createStatement().execute("DROP TABLE IF EXISTS BLOBTEST");
			cn.close();
		}
	}
}
