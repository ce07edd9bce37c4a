package com.belrevo.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.Test;

import com.belrevo.dataabstraction.DBManager;

public class LobUtilsTest {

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

			Blob blob = new BlobImp();
			LobUtils.fillBlob(blob, new ByteArrayInputStream("abc".getBytes("UTF-8")));
			assertEquals("abc", dump(blob));

			LobUtils.emptyBlob(cn, "DATA", "BLOBTEST", "WHERE ID=1");
			BlobImp emptied = (BlobImp) LobUtils.loadBlob(cn, "DATA", "BLOBTEST", "WHERE ID=1");
			assertNull(emptied.getContent());
		} finally {
			cn.createStatement().execute("DROP TABLE IF EXISTS BLOBTEST");
			cn.close();
		}
	}
}
