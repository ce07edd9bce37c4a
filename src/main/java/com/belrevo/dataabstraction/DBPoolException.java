/*
 * Connection pool failure, a DBException; the no-argument form supplies a fixed message.
 */
package com.belrevo.dataabstraction;

public class DBPoolException extends DBException
{
   public DBPoolException(String msg)
   {
      super(msg);
   }

   public DBPoolException()
   {
      super("Create database connection pool faild");
   }
}
