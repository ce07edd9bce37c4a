/*
 * Checked message-only exception; catching it also catches its subclass DBPoolException.
 */
package com.belrevo.dataabstraction;

public class DBException extends Exception
{
   public DBException( String msg )
   {
      super(msg);
   }
}
