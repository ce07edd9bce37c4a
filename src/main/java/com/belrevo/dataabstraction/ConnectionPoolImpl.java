package com.belrevo.dataabstraction;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * An implementation of the connection pool
 */
public class ConnectionPoolImpl extends ConnectionPool implements Runnable
{
   private Thread thread;
   private boolean running;
   /**
    * connections, states, lastUseTimes and createTimes are parallel arrays indexed by the same
    * slot number.
    */
   private Connection[] connections;
   private int[] states;
   private long[] lastUseTimes;
   private long[] createTimes;

   /** JDBC driver name **/
   private String driverName = databaseInfo.getDriverName();

   /** connection string - varies with database instances **/
   private String url = databaseInfo.getURL();

   /** database user id **/
   private String userName = databaseInfo.getUserName();

   /** database password **/
   private String passwd = databaseInfo.getPasswd();

   /**
    * This is the number of leading slots in use, and every scan looks only at slots below it.
    * createNextConnection reuses recycled or unused slots below it before it grows.
    */
   private int connectionCount; // 当前连接数量

   /** 连接池保存的最大连接数量。 */
   private int poolSize = databaseInfo.getPoolSize();
   /**
    * Like the other initialisers that read databaseInfo, this runs after super(aDatabaseInfo) has
    * stored the argument.
    */
   private int initSize = databaseInfo.getInitSize();

   /** life time **/
   private int lifecycleMillis =  (int)databaseInfo.getLifecycle()*60*1000;

   /** accepting request flag **/
   private boolean accepting;

   /** debug flag **/
   private boolean debug ;

   /** init flag **/
   private boolean initialized;

   /**
    * STATE_NONE is 0, so every slot of a new int[] starts out as never created.
    */
   private final static int STATE_NONE = 0;
   private final static int STATE_RECYCLED = 1;
   private final static int STATE_FREE = 2;
   private final static int STATE_BUSY = 3;
   /**
    * A connection busy for longer than this many milliseconds (60 000) is closed and replaced by
    * run().
    */
   public final static int MAX_USED_TIME = 60*1000;

   /** 输出错误日志 */
   private java.io.PrintWriter logWriter;
   private SQLWarning warning;

   /**
    * Constructs a new connection pool using the information specified in
    * databaseInfo argument.
    */
   public ConnectionPoolImpl ( DatabaseInfo aDatabaseInfo ) throws DBPoolException
   {
      super(aDatabaseInfo);
      // The (int) cast truncates the minutes before multiplying. Lifecycle 30 gives 1 800 000 ms,
      // while 0.5 gives 0 ms and is raised here to 30 000 ms.
      if(lifecycleMillis<30*1000) lifecycleMillis =  30*1000;
      // All four arrays hold poolSize slots, so slot indices run from 0 to poolSize-1.
      this.connections	= new Connection[poolSize];
      this.createTimes	= new long[poolSize];
      this.lastUseTimes = new long[poolSize];
      this.states		 	= new int[poolSize];
      this.connectionCount = 0;

      // create db connect Log file.
      try
      {
         java.io.File file = new java.io.File(databaseInfo.getLogName());
         if (!file.exists())
         {
            String path = file.getPath();
            // The file name is cut off the end of the path, leaving the directory for mkdirs.
            path = path.substring(0,path.lastIndexOf(file.getName()));
            new java.io.File(path).mkdirs();
            file.createNewFile();
         }
         // The log is opened in append mode with auto-flush on, so each println reaches the file
         // at once.
         logWriter = new java.io.PrintWriter(new java.io.FileWriter(databaseInfo.getLogName(), true), true);
         logWriter.println("------------------ "+new Date()+" -----------------");
      }
      catch (java.io.IOException ce)
      {
         // A log that cannot be opened is reported on stderr, and construction continues with the
         // log written to stderr; closing the log leaves stderr open.
         System.err.println(ce.getMessage());
         logWriter = new java.io.PrintWriter(new java.io.FilterOutputStream(System.err){ public void close(){} }, true);
      }

      // stays true until at least one initial connection was created
      boolean faild = true;
      this.initialized	 = false;
      // initSize is clamped so that the start-up loop stays inside the arrays.
      if(initSize>poolSize) initSize = poolSize;
      for( int i=0; i < initSize;	i++ )
      {
         // Each slot gets up to 3 attempts 5 s apart, so a single slot can take about 15 s.
         for ( byte retry = 1; retry <= 3; retry++ )
         {
            try
            {
               connections[i]	= createConnection(i);
               faild = false;
               connectionCount++;
               break;
            }
            catch (SQLException ce)
            {
               logWriter.println("Attempt ("+retry+" times of 3 of "+i+") failed to create new database connections :");
               logWriter.println("-------Exception:"+ce.getMessage());
               try
               {
                  Thread.sleep(5000);
               }
               catch (InterruptedException e)
               { }
            }
         }
      }

      // Construction fails only when no slot got a connection. Partial success is accepted.
      if(faild)
      {
         this.initialized	 = false;
         logWriter.println(new Date()+"create init connection faild");
         throw new DBPoolException("can not create connection");
      }

      this.initialized	 = true;
      this.accepting = true;

      // create daemon thread to validate and release connections
      running = true;
      // The checker thread is a daemon so that it does not keep the JVM alive. It starts only once
      // the pool is initialised.
      thread = new Thread(this);
      thread.setDaemon(true);
      thread.start();
   }

   /*
    * print trace
    */
   private void debugPrint(String msg)
   {
      if(debug)
         System.out.println(msg);
   }

   /**
    * Get a connection from the driver for a slot in the connections
    * array. Set its state as free and its createTime as now. This method does
    * not test or balance the array, it is used both for initialization and
    * replacing invalid Connections.
    */
   private Connection createConnection(int index) throws SQLException
   {
      Date date = null;
      Connection cn = null;

      // A negative index returns null without touching the arrays.
      if( index < 0 ) return null;

      try
      {
         date	= new Date();
         // Every failure, including a missing driver class, is rethrown as an SQLException that
         // keeps only the message.
         Class.forName(driverName);
         cn	= DriverManager.getConnection(url, userName, passwd);

         // This marks the slot free and stamps its creation time. The caller must store the
         // returned connection in connections[index].
         createTimes[index] = date.getTime();
         states[index] = STATE_FREE;
         logWriter.println(date.toString()+" : create database connection for index "+index+" successful");
      }
      catch (Exception ce)
      {
         throw new SQLException(ce.getMessage());
      }

      return cn;
   }

   /**
    * Returns the slot that was filled, or -1 when the pool is full or creation failed. The new
    * slot is left free for the caller to mark busy.
    */
   private int createNextConnection( )
   {
      Connection cn	= null;

      if(connectionCount > poolSize) return -1;

      try
      {
         for(int i=0; i< connectionCount; i++)
         {
            if(states[i] == STATE_RECYCLED || states[i]==STATE_NONE)
            {
               debugPrint("create next of "+ i );
               cn = createConnection(i);
               connections[i]	= cn;
               return i;
            }
         }
         if(connectionCount >= poolSize) return -1;
         cn = createConnection(connectionCount);
         connections[connectionCount]	= cn;
         connectionCount++;
         return connectionCount-1;
      }
      catch (SQLException ce)
      {
         logWriter.println("can not create connection Exception:"+ce.getMessage());
         return -1;
      }
   }

   public void setDebug(boolean de)
   {
      debug = de;
   }

   /**
    * Checks in use connections to see if they have been in use for too long or
    * are closed by the server. Repairs downed connections and connections that
    * have been in use for longer than MAX_USED_TIME.
    */
   public void run ()
   {
      // Each pass checks every slot below connectionCount and then sleeps 500 ms.
      while (running)
      {
         for(int i=0;i < connectionCount;i++)
         {
            // If the connection is unused or recycled, don't do anything
            if(states[i]==STATE_RECYCLED || states[i]==STATE_NONE)
               continue;

            // If the connection is null
            if(connections[i]==null)
            {
               try
               {
                  // Replacement here holds the states lock, which is the same lock getConnection
                  // holds while it hands out and creates slots.
                  synchronized(states)
                  {
                     debugPrint("null create");
                     connections[i] = createConnection(i);
                  }
               }
               catch(SQLException e)
               { }
               continue;
            }

            // get SQL Warning
            try
            {
               // Warnings are cleared after they are logged, so each one is logged only once.
               warning = connections[i].getWarnings();
               if ( warning != null )
               {
                  logWriter.println("SQLWarnings ( "+i+" ) : "+warning);
                  connections[i].clearWarnings();
               }
            }
            catch(SQLException e)
            { }

            // If the connection is closed
            // Create a new connection and replace the bad one in the array
            try
            {
               // Only free connections are tested for being closed. The test and the replacement
               // hold the states lock, so getConnection cannot hand the slot out meanwhile.
               synchronized(states)
               {
                  if ( states[i] == STATE_FREE  && connections[i].isClosed() )
                  {
                     debugPrint("close create");
                     logWriter.println(new Date()+" : connection of "+i+" was recreated");

                     // recreate the connection
                     connections[i] = createConnection(i);
                  }
               }
            }
            catch(SQLException e)
            { }

            // If the connection has been used too long
            // Create a new connection and replace the bad one in the array
            // The original bad connection is closed to free up db resources
            try
            {
               // lastUseTimes is stamped at checkout, so the busy time counts from when the
               // connection was handed out. createConnection puts the slot back to STATE_FREE.
               synchronized(states)
               {
                  if ( states[i] == STATE_BUSY && (System.currentTimeMillis()-lastUseTimes[i]) > MAX_USED_TIME )
                  {
                     debugPrint("use time create");

                     // close the old connection
                     connections[i].close();

                     // create & set a new connection as free
                     connections[i] = createConnection(i);
                  }
               }
            }
            catch(SQLException e)
            { }

            // should recycle free connection
            try
            {
               // Recycling needs more than initSize live connections, so at least initSize remain
               // (6 live with initSize 5 allows one). The age counts from the last checkout, and a
               // slot never handed out has 0, so it qualifies at once.
               // The test and the recycling hold the lock getConnection and freeConnection use, so
               // a slot cannot be handed out while it is being recycled.
               synchronized(states)
               {
                  if ( states[i] == STATE_FREE && getAvailableCount()>initSize &&
                        (System.currentTimeMillis()-lastUseTimes[i]) > lifecycleMillis )
                  {
                     connections[i].close();
                     connections[i]=null;
                     states[i] = STATE_RECYCLED;
                     logWriter.println("Recycle connection ( " +i+" )");
                  }
               }
            }
            catch(SQLException e)
            { }
         }

         try
         {
            Thread.sleep(500);
         }
         catch (InterruptedException ie) {}
      }
   }

   /**
    * This gets a connection from the connection pool. If a connection is
    * currently free, it will be returned, otherwise a new connection will be
    * returned, unless the pool size has been reached.
    *
    * If the max connection limit has been reached, then this method
    * may block until one of the daemon threads returns a connection to the
    * pool. If enough connections can not be allocated, may throws a DBPoolException
    *
    * @return Connection - a connection to the database
    */
   public Connection getConnection() throws DBPoolException
   {
      // initialized becomes true only when the constructor completes.
      if(!initialized)
         throw new DBPoolException("Connection pool do not init correctly, please check Connection Pool error log");

      // Connection type
      Connection cn	= null;
      boolean found = false;

      if(!accepting)
      {
         throw new DBPoolException("can not getConnection while destory()");
      }

      // 限定同时只有一个线程获取Connection
      synchronized(states)
      {
         // used < available means at least one slot is free, because available counts both busy
         // and free slots.
         if ( getUsedCount() < getAvailableCount() )
         {
            for(int i =0; i <connectionCount; i++)
            {
               if( states[i]== STATE_FREE )
               {
                  // Connection is free - return it
                  cn = connections[i];

                  debugPrint("get connection of "+i);
                  try
                  {
                     // If the connection is closed
                     // Create a new connection and replace the bad one in the array
                     if ( cn.isClosed() )
                     {
                        debugPrint("UsedCount < AvailableCount Close : Create");
                        connections[i]= createConnection(i);
                        cn = connections[i];
                     }
                  }
                  catch (SQLException ce)
                  {
                     // If isClosed fails, the original connection is still handed out.
                     System.out.println("getConnectino Exception:"+ce.getMessage());
                     // Just return the original connection as the free one
                  }
                  // 设置使用状态
                  states[i] = STATE_BUSY;
                  // This checkout time drives both the MAX_USED_TIME check and the recycling age
                  // in run().
                  lastUseTimes[i] = System.currentTimeMillis();
                  found = true;
                  break;
               }
            }
         }
      }

      //Test if the current Connection was set
      if( found )
      {
         // Callers get a wrapper whose close() returns the slot to the pool.
         return new ConnectionWrapper(cn,this);
      }

      /*
       * If no new connection can be created, wait until a busy connection
       * is freed and take it; otherwise create a new connection.
       */
      if ( getAvailableCount() >= poolSize )
      {
         // 等待其他线程使用连接结束
         int retry = 0;
         // This polls every 200 ms and gives up after 50 tries, which is about 10 s.
         while ( getUsedCount() >=  getAvailableCount() )
         {
            try
            {
               Thread.sleep(200);
               retry ++;
            }
            catch (InterruptedException e)
            { }
            if( retry>=50 )
            {
               throw new DBPoolException("all connection is busy, please try again");
            }
         }

         // The free slot is searched for again under the lock. If another thread has taken it,
         // found stays false and the final exception is thrown.
         synchronized(states)
         {
            for(int i =0;i <connectionCount; i++)
            {
               if ( states[i] == STATE_FREE )
               {
                  // Connection is free - return it
                  cn = connections[i];
                  try
                  {
                     // If the connection is closed
                     // Create a new connection and replace the bad one in the array
                     if ( cn.isClosed() )
                     {
                        connections[i]= createConnection(i);
                        cn = connections[i];
                     }
                  }
                  catch (SQLException ce)
                  { }

                  // 设置使用状态
                  lastUseTimes[i] = System.currentTimeMillis();
                  states[i] = STATE_BUSY;
                  found = true;
                  break;
               }
            }
         }
      }
      else
      {
         // Growing the pool holds the states lock, so the new slot, free until it is marked busy
         // below, cannot be handed out to another caller.
         synchronized(states)
         {
            System.out.println("Create next connection");
            int index = createNextConnection();
            if(index !=-1)
            {
               cn = connections[index];
               // 设置使用状态
               states[index] = STATE_BUSY;
               lastUseTimes[index] = System.currentTimeMillis();
               found = true;
            }
         }
      }
      if( found )
         return new ConnectionWrapper(cn,this);
      throw new DBPoolException("can not get a connection ,please check your database's status");
   }

   /**
    *  Destroys the connection pool, closing all connections.
    */
   public void destroy()
   {
      // New requests and the checker thread are stopped before any connection is closed.
      accepting = false;
      running = false;
      thread.interrupt();
      try
      {
         // Waits up to 10 s for the checker thread to end.
         thread.join(10000);
      }
      catch (InterruptedException ie)
      { }


      long startTime = System.currentTimeMillis();
      // Waits up to 10 s for busy connections to come back, then closes everything anyway.
      while ( getUsedCount() >  0 )
      {
         if(System.currentTimeMillis()-startTime > 10000)
            break;
         try
         {
            Thread.sleep(500);
         }
         catch (InterruptedException ie)
         { }
      }

      for(int i=0; i< connectionCount; i++)
      {
         try
         {
            if(null!=connections[i])
               connections[i].close();
         }
         catch (SQLException ie)
         { }
      }

      // Every slot is marked recycled, so the counts report no busy or free connections
      // afterwards.
      for(int i=0; i< poolSize; i++)
      {
         states[i] = STATE_RECYCLED;
      }
      logWriter.println(new Date()+" : Connection pool destroy successful");
      logWriter.println("------------------ END -----------------");
      logWriter.close();
   }

   /**
    *  Returns the used connection to the pool
    */
   public void freeConnection(Connection connection)
   {
      // Set connection state as free in the connections array
      int index = -1;
      // Connections are matched by equals against the raw pooled connections. An unknown
      // connection is ignored.
      index = indexOfConnection(connection);
      if( index == -1 ) return;
      synchronized(states)
      {
         debugPrint("free connection of "+index);
         states[index]= STATE_FREE;
      }
   }

   /**
    * Returns the databaseInfo size.
    *
    * @return int - size of the connection pool.
    */
   public int getSize()
   {
      return poolSize;
   }

   /**
    * Returns the number of connections in use.
    *
    * @return int - number of used connections in the pool.
    */
   public int getUsedCount()
   {
      // The states are counted without taking a lock.
      int count =0;
      for(int i=0;i < connectionCount; i++)
      {
         if(states[i]== STATE_BUSY)
            count ++;
      }

      return count;
   }

   /**
    * Return the currently available connection count.
    */
   public int getAvailableCount()
   {
      int count =0;
      for(int i=0;i < connectionCount;i++)
      {
         if(states[i]== STATE_BUSY || states[i]== STATE_FREE)
            count ++;
      }
      return count;
   }

   public int indexOfConnection(Connection connection)
   {
      int index = -1;
      for ( int i = 0; i < connectionCount; i++)
      {
         // Null slots, which are recycled connections, are skipped.
         if (connections[i] != null && connection.equals(connections[i]))
         {
            index = i;
            break;
         }
      }
      return index;
   }

   /**
    * This is handed out by getConnection, and close() returns the underlying connection to the
    * pool rather than closing it.
    */
   public class ConnectionWrapper implements Connection
   {
      private Connection connection;
      private ConnectionPool connectionPool;

      public ConnectionWrapper( Connection conn, ConnectionPool connPool )
      {
         connection = conn;
         connectionPool = connPool;
      }

      public CallableStatement prepareCall(String sql, int resultSetType,	int resultSetConcurrency) throws SQLException
      {
         return connection.prepareCall(sql,resultSetType,resultSetConcurrency);
      }

      public boolean equals(Object obj)
      {
         return connection.equals(obj);
      }

      public void close() throws SQLException
      {
         try
         {
            // A failed rollback is ignored, so the connection can still be returned to the pool.
            connection.rollback();
         }
         catch(SQLException e)
         {
         }
         // Auto-commit is reset before the connection is freed, so the next borrower does not
         // inherit this caller's setting.
         connection.setAutoCommit(true);
         connectionPool.freeConnection(connection);
         // After close both fields are null, so further calls through this wrapper throw
         // NullPointerException.
         connection = null;
         connectionPool = null;
      }

      public void clearWarnings() throws SQLException
      {
         connection.clearWarnings();
      }

      public void commit() throws SQLException
      {
         connection.commit();
      }

      public Statement createStatement() throws SQLException
      {
         return connection.createStatement();
      }

      public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException
      {
         return connection.createStatement(resultSetType,resultSetConcurrency);
      }

      public boolean getAutoCommit() throws SQLException
      {
         return connection.getAutoCommit();
      }

      public String getCatalog() throws SQLException
      {
         return connection.getCatalog();
      }

      public DatabaseMetaData getMetaData() throws SQLException
      {
         return connection.getMetaData();
      }

      public int getTransactionIsolation() throws SQLException
      {
         return connection.getTransactionIsolation();
      }

      public Map getTypeMap() throws SQLException
      {
         return connection.getTypeMap();
      }

      public SQLWarning getWarnings() throws SQLException
      {
         return connection.getWarnings();
      }

      public boolean isClosed() throws SQLException
      {
         return connection.isClosed();
      }

      public boolean isReadOnly() throws SQLException
      {
         return connection.isReadOnly();
      }

      public String nativeSQL(String sql) throws SQLException
      {
         return connection.nativeSQL(sql);
      }

      public CallableStatement prepareCall(String sql) throws SQLException
      {
         return connection.prepareCall(sql);
      }

      public PreparedStatement prepareStatement(String sql) throws SQLException
      {
         return connection.prepareStatement(sql);
      }

      public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException
      {
         return connection.prepareStatement(sql,resultSetType,resultSetConcurrency);
      }

      public void rollback() throws SQLException
      {
         connection.rollback();
      }

      public void setAutoCommit(boolean autoCommit) throws SQLException
      {
         connection.setAutoCommit(autoCommit);
      }

      public void setCatalog(String catalog) throws SQLException
      {
         connection.setCatalog(catalog);
      }

      public void setReadOnly(boolean readOnly) throws SQLException
      {
         connection.setReadOnly(readOnly);
      }

      public void setTransactionIsolation(int level) throws SQLException
      {
         connection.setTransactionIsolation(level);
      }

      public void setTypeMap(Map map) throws SQLException
      {
         connection.setTypeMap(map);
      }

      public void setHoldability(int holdability) throws SQLException
      {
         connection.setHoldability(holdability);
      }

      public int getHoldability() throws SQLException
      {
         return connection.getHoldability();
      }

      public Savepoint setSavepoint() throws SQLException
      {
         return connection.setSavepoint();
      }

      public Savepoint setSavepoint(String name) throws SQLException
      {
         return connection.setSavepoint(name);
      }

      public void rollback(Savepoint savepoint) throws SQLException
      {
         connection.rollback(savepoint);
      }

      public void releaseSavepoint(Savepoint savepoint) throws SQLException
      {
         connection.releaseSavepoint(savepoint);
      }

      public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
      {
         return connection.createStatement(resultSetType,resultSetConcurrency,resultSetHoldability);
      }

      public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
      {
         return connection.prepareStatement(sql,resultSetType,resultSetConcurrency,resultSetHoldability);
      }

      public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
      {
         return connection.prepareCall(sql,resultSetType,resultSetConcurrency,resultSetHoldability);
      }

      public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException
      {
         return connection.prepareStatement(sql,autoGeneratedKeys);
      }

      public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException
      {
         return connection.prepareStatement(sql,columnIndexes);
      }

      public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException
      {
         return connection.prepareStatement(sql,columnNames);
      }

      public Clob createClob() throws SQLException
      {
         return connection.createClob();
      }

      public Blob createBlob() throws SQLException
      {
         return connection.createBlob();
      }

      public NClob createNClob() throws SQLException
      {
         return connection.createNClob();
      }

      public SQLXML createSQLXML() throws SQLException
      {
         return connection.createSQLXML();
      }

      public boolean isValid(int timeout) throws SQLException
      {
         return connection.isValid(timeout);
      }

      public void setClientInfo(String name, String value) throws SQLClientInfoException
      {
         connection.setClientInfo(name,value);
      }

      public void setClientInfo(Properties properties) throws SQLClientInfoException
      {
         connection.setClientInfo(properties);
      }

      public String getClientInfo(String name) throws SQLException
      {
         return connection.getClientInfo(name);
      }

      public Properties getClientInfo() throws SQLException
      {
         return connection.getClientInfo();
      }

      public Array createArrayOf(String typeName, Object[] elements) throws SQLException
      {
         return connection.createArrayOf(typeName,elements);
      }

      public Struct createStruct(String typeName, Object[] attributes) throws SQLException
      {
         return connection.createStruct(typeName,attributes);
      }

      public void setSchema(String schema) throws SQLException
      {
         connection.setSchema(schema);
      }

      public String getSchema() throws SQLException
      {
         return connection.getSchema();
      }

      public void abort(Executor executor) throws SQLException
      {
         connection.abort(executor);
      }

      public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException
      {
         connection.setNetworkTimeout(executor,milliseconds);
      }

      public int getNetworkTimeout() throws SQLException
      {
         return connection.getNetworkTimeout();
      }

      public <T> T unwrap(Class<T> iface) throws SQLException
      {
         return connection.unwrap(iface);
      }

      public boolean isWrapperFor(Class<?> iface) throws SQLException
      {
         return connection.isWrapperFor(iface);
      }

      public String toString()
      {
         if ( connection != null )
            return connection.toString();

         // Returned only after close() has cleared the wrapped connection.
         return "Examplesoft connection wrapper";
      }
   }

}
