/*
 * Checked exception holding only a message; callers must catch or declare it.
 */
package com.belrevo.businessmodel;

/**
 * 在进行数据更改（添加/修改/删除）操作时出现的异常。
 */
public final class UpdateException extends Exception
{
   /**
    * 构造函数。
    */
   public UpdateException(String msg)
   {
      super(msg);
   }
}
