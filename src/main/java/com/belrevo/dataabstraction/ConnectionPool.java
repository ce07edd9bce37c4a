package com.belrevo.dataabstraction;

import java.sql.Connection;

/**
 * The connection pool base class
 */
public abstract class ConnectionPool
{
   /**
    * Subclasses read this directly. setDatabaseInfo never stores null, but the constructor stores
    * whatever it is given.
    */
   protected DatabaseInfo databaseInfo;

  /**
   * Construct a connection pool from a specified databaseInfo.
   */
   public ConnectionPool( DatabaseInfo aDtabaseInfo )
   {
      databaseInfo = aDtabaseInfo;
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
   public abstract Connection getConnection() throws DBPoolException;

   /**
    *  Destroys the connection pool, calling release on all connections.
    */
   public abstract void destroy();

   /**
    *  Returns the used connection to the pool
    */
   public abstract void freeConnection( Connection connection );

   /**
    * Returns the databaseInfo size.
    *
    * @return int - size of the connection pool.
    */
   public abstract int getSize();

   /**
    * Returns the number of connections in use.
    *
    * @return int - number of used connections in the pool.
    */
   public abstract int getUsedCount();

   /**
    * Return the currently available connection count.
    */
   public abstract int getAvailableCount();

   /**
    * Gives the slot of a pooled connection. ConnectionPoolImpl returns -1 when the connection is
    * not in the pool.
    */
   public abstract int indexOfConnection( Connection connection );

   public DatabaseInfo getDatabaseInfo()
   {
      return databaseInfo;
   }

   public void setDatabaseInfo( DatabaseInfo aDatabaseInfo )
   {
      // A null argument is ignored and the current configuration is kept.
      if ( aDatabaseInfo == null ) return;
      databaseInfo = aDatabaseInfo;
   }
}
