package com.belrevo.dataabstraction;

import java.lang.reflect.Constructor;
import java.sql.Connection;

/**
 * 外部使用的接口
 *
 * 这里使用静态代码块来创建连接池ConnectionPool，然后外部调用其静态方法getConnection();
 * 并为其加上ShutDownHook，这样虚拟机关闭时关闭连接池。
 */
public class DBManager
{
   /**
    * 连接池静态引用。
    */
   private static ConnectionPool connectionPool;

   // 模块加载时创建连接池
   static
   {
      // The field is always null when the class initialises, so the pool is created exactly once.
      if(null==connectionPool)
      {
         DatabaseInfo info = DatabaseInfoFactory.getDefaultDatabaseInfo();
         String className = info.getConnectionPoolName();
         if(null==className)
         {
            try
            {
               // Only "true", in any letter case, turns debug output on.
               boolean debug = Boolean.valueOf(info.getProperty("debug","false")).booleanValue();
               connectionPool = new ConnectionPoolImpl(info);
               ((ConnectionPoolImpl)connectionPool).setDebug(debug);
            }
            catch(DBException e)
            {
               System.err.println(e.getMessage());
            }
         }
         else
         {
            try
            {
               Class cl = Class.forName(className);

               // Requires a public constructor that takes exactly one DatabaseInfo.
               Constructor constructor=cl.getConstructor(DatabaseInfo.class);
               connectionPool = (ConnectionPool)constructor.newInstance(info);
            }
            catch(NoSuchMethodException ne)
            {
               // A class without that constructor, or one that is not a ConnectionPool, falls back
               // to ConnectionPoolImpl.
               try
               {
                  connectionPool = new ConnectionPoolImpl (info);
               }
               catch(DBException e)
               {
                  System.err.println(e.getMessage());
               }
            }
            catch(ClassCastException ce)
            {
               try
               {
                  connectionPool = new ConnectionPoolImpl (info);
               }
               catch(DBException e)
               {
                  System.err.println(e.getMessage());
               }
            }
            catch(Exception e)
            {
               // Any other failure leaves connectionPool null, and getConnection then throws
               // DBPoolException.
               e.printStackTrace();
            }
         }
         // The shutdown hook is registered only when a pool was created.
         if(connectionPool !=null)
         {
            // 添加一个清除线程，当虚拟机退出的时候，释放所有的数据库连接
            Runtime.getRuntime().addShutdownHook( new DestroyHook(connectionPool) );
         }
      }
   }

   /**
    * This gets a connection from the connection pool. If a connection is
    * currently free, it will be returned, otherwise a new connection will be
    * returned, unless the pool size has been reached.
    *
    * If the max connection limit has been reached, then this method may block
    * until one of the daemon threads returns a connection to the pool. If enough
    * connections can not be allocated, a exception is throwed.
    *
    * @return Connection - a connection to the database.
    */
   public static Connection getConnection() throws DBPoolException
   {
      // 连接池没有建立
      if(null==connectionPool)
         throw new DBPoolException();
      return connectionPool.getConnection();
   }


   /**
    * 获得当前使用的连接池。
    */
   public static ConnectionPool getConnectionPool()
   {
      return connectionPool;
   }
}
