package com.belrevo.dataabstraction;

/**
 * A interface is used to define your own DatabaseInfo.
 */
public interface DatabaseInfo
{
   /**
    *  The JDBC driver class name.
    */
   public String getDriverName ();

   /**
    *  This gets the connectionUrl. The connect string varies depending on the
    *  driver
    */
   public String getURL ();

   /**
    *  The user id used to create the connection.
    */
   public String getUserName ();

   /**
    *  The password used to log into the database
    */
   public String getPasswd ();

   /**
    *  This gets any other properties required to make the connection.
    */
   public String getProperty (String name );

   /**
    *  This gets any other properties required to make the connection.
    */
   public String getProperty ( String name, String defalut );

   /**
    * The maximum number of connections that the pool can grow to.
    */
   public int getPoolSize ();

   /**
    * The init number of connections.
    */
   public int getInitSize ();

   /**
    * 获得指定连接池的类名，如果返回null，则使用缺省的连接池创建连接
    */
   public String getConnectionPoolName ();

   /**
    * 数据库连接日志文件名。
    */
   public String getLogName ();

   /**
    * lifecycle of a free connetion
    */
   public double getLifecycle ();

}
