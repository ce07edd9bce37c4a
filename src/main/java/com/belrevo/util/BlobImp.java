/*
 * Implements java.sql.Blob entirely in memory, holding the data in the content byte array that
 * every read and write method works on directly. Writes that go past the end grow the array.
 * setBinaryStream holds its bytes until the returned stream is closed. setContent either replaces
 * the array or appends everything read from a stream.
 */
package com.belrevo.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;

public class BlobImp implements Blob{
	private byte[] content=new byte[0];

	public InputStream getBinaryStream(){
		return new ByteArrayInputStream(content);
	}
	
	public byte[] getBytes(long pos, int length){
		byte[] buf=new byte[length];
		System.arraycopy(content,(int)pos,buf,0,length);
		return buf;
	}
	
	public InputStream getBinaryStream(long pos, long length){
		return new ByteArrayInputStream(content,(int)pos,(int)length);
	}
	
	public int setBytes(long pos, byte[] bytes){return setBytes(pos,bytes,0,bytes.length);}
	public int setBytes(long pos, byte[] bytes, int offset, int len){
		// If the write ends past the current length, content is copied into a new array of exactly
		// pos+len bytes. For example, length 4, pos 2 and len 5 give 7 bytes.
		if(pos+len>content.length){
			byte[] newbuf=new byte[(int)pos+len];
			System.arraycopy(content,0,newbuf,0,content.length);
			content=newbuf;
		}
		System.arraycopy(bytes,offset,content,(int)pos,len);
		return len;
	}
	
	public OutputStream setBinaryStream(final long pos){
		return new ByteArrayOutputStream(){
			// Buffered bytes reach the blob only when close is called, and are written starting at
			// pos.
			public void close(){setBytes(pos,toByteArray());}
		};
	}
	
	public void truncate(long len){content=getBytes(0,(int)len);}
	public void free(){content=new byte[0];}
	
	public long length(){return content.length;}
	public long position(Blob pattern, long start){return 0;}
	public long position(byte[] pattern, long start){return 0;}
	
	public int getBufferSize(){return 1024;}
	
	public void setContent(byte[] content){this.content=content;}
	public void setContent(InputStream in) throws IOException{
		byte[] buf=new byte[1024];
		int length=0;
		
		try{
			while((length=in.read(buf))!=-1){
				// The first chunk read replaces a null or empty array, and each later chunk is
				// appended by copying everything into a longer array.
				if(content==null || content.length<=0){
					content=new byte[length];
					System.arraycopy(buf,0,content,0,length);
				}
				else{
					byte[] newbuf=new byte[content.length+length];
					System.arraycopy(content,0,newbuf,0,content.length);
					System.arraycopy(buf,0,newbuf,content.length,length);
					content=newbuf;
				}
			}
		}catch(IOException ie){
			throw ie;
		}
	}
	public byte[] getContent(){return content;}
}
