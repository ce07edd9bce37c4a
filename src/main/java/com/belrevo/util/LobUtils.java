/*
 * Reads, nulls and copies binary column data using plain JDBC statements and the in-memory
 * BlobImp. loadBlob and emptyBlob build SQL by joining the column name, the table name and the
 * caller's condition text, so where must contain the whole clause, including its WHERE keyword, or
 * be empty. fillBlob and dumpBlob(Blob, OutputStream) cast their Blob to BlobImp, so they work
 * only with blobs of that class.
 */
package com.belrevo.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class LobUtils{
 
 	/**
	@Purpose:load Blob column from DB.
	@Args:fieldName, tableName:the names of column and its table;
	      where:select condition.
	*/
 	static public Blob loadBlob(Connection conn, String fileldName, String tableName, String where)
 		throws SQLException{
 
 		String sql="Select "+fileldName+" from "+tableName+" ";
 		Statement st;
 		ResultSet rs;
 		Blob blob=new BlobImp();
 
 		if(where.length()!=0)
 			sql+=where;
 
 		st = conn.createStatement();
 		try{
 			rs = st.executeQuery(sql);
 
 			// Only the first column of the first row is read. If the query returns no rows, the
 			// returned blob stays at zero length.
 			if(rs.next())
 				((BlobImp)blob).setContent(rs.getBytes(1));
 		
 			rs.close();
 		}finally{
 			// Closing the statement in finally releases it even when the query throws.
 			st.close();
 		}
 		
 		return blob;
 	}
 
 	/**
	@Purpose:set Blob column in DB to null.
	@Args:fieldName, tableName:the names of column and its table;
	      where:update condition.
	*/
 	static public void emptyBlob(Connection conn, String fileldName, String tableName, String where)
 		throws SQLException{
 
 		String sql="Update "+tableName+" Set "+fileldName+"=null ";
 		Statement st;
 
 		if(where.length()!=0)
 			sql+=where;
 
 		st = conn.createStatement();
 		try{
 			st.executeUpdate(sql);
 		}finally{
 			st.close();
 		}
 	}
 
 	/**
	@Purpose:fill Blob object from InputStream.
	*/
 	static public void fillBlob(Blob blob, InputStream instream) 
 		throws SQLException, IOException{

 		((BlobImp)blob).setContent(instream);
 	}
 
 	/**
	@Purpose:dump InputStream to OutputStream.
	*/
 	static public void dumpBlob(InputStream in, OutputStream out, int bufferSize)
 		throws SQLException, IOException{
 
 		byte[] buffer=new byte[bufferSize];
 		int length=0;
 
 		while((length=in.read(buffer))!=-1){
 			out.write(buffer,0,length);
 		}
 	}
 	static public void dumpBlob(Blob blob, OutputStream out) 
 		throws SQLException, IOException{
 
 		InputStream in=blob.getBinaryStream();
 		int bufferSize=((BlobImp)blob).getBufferSize();
 
 		dumpBlob(in,out,bufferSize);
 		in.close();
 	}
}
