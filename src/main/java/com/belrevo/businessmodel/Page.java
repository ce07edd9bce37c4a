package com.belrevo.businessmodel;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * 需要分页的数据集合及其相关的信息，包括需要显示的数据集合、总记录数、每页显示的记录数和当前页码。
 *
 * <p>示例：
 * <pre>
 * // 假设总共有50条记录，每页显示10条记录，
 * // 则共有5页，当前页为第4页，这一页包含第31到第40条记录：
 * {@code
 *   List list = ...;
 *   Page page = new Page(list, 31, 50, 10);
 * }
 * </pre>
 */
public class Page
{
   /**
    * 构造实例。
    *
    * @param pageSize 每页能够显示的记录数量。
    * @exception RuntimeException pageSize必须大于零。
    */
   public Page(int pageSize)
   {
      if (pageSize <= 0) throw new RuntimeException("pageSize必须大于零。");

      this.list = Collections.EMPTY_LIST;
      this.start = MIN_START;
      this.totalRecords = 0;
      this.pageSize = pageSize;
   }

   /**
    * 构造实例。
    *
    * @param list 结果集合。
    * @param start 构造页在整个结果集中的起始位置，位置索引从1开始算。如果不在正常范围内，那么起始位置的值会自动调整到范围内。
    * @param totalRecords 结果集包含的总的记录数量。
    * @param pageSize 每页能够显示的记录数量。
    * @exception RuntimeException totalRecords或pageSize不能小于零。
    */
   public Page(List list, int start, int totalRecords, int pageSize)
   {
      // Normalising start here also checks the arguments, so a pageSize of zero or less, or a
      // negative totalRecords, makes this constructor throw.
      this.start = getValidStart(start, totalRecords, pageSize);
      // The records are copied into a new Vector, so later changes to the caller's list do not
      // change this page.
      this.list = new Vector(list);
      this.totalRecords = totalRecords;
      this.pageSize = pageSize;
   }

   /**
    * 得到结果集合。
    */
   public List getList()
   {
      return list;
   }

   /**
    * 返回是否存在下一页。
    */
   public boolean hasNextPage()
   {
      // Example: start 31 with 10 records and 50 in total gives 40 < 50, so there is a next page.
      // With 40 in total it gives 40 < 40, so there is none.
      return start + list.size() - 1 < totalRecords;
   }

   /**
    * 返回是否存在前一页。
    */
   public boolean hasPreviousPage()
   {
      return start > MIN_START;
   }

   /**
    * 返回下一页的起始位置。
    */
   public int getStartOfNextPage()
   {
      // A start past the last record is moved back to the start of the last page.
      return getValidStart(start + list.size(), totalRecords, pageSize);
   }

   /**
    * 返回上一页的起始位置。
    */
   public int getStartOfPreviousPage()
   {
      // Going back from the first page gives MIN_START, so the result is never below 1.
      return getValidStart(start - pageSize, totalRecords, pageSize);
   }

   /**
    * 返回结果集包括的记录数量。
    */
   public int getSize()
   {
      return list.size();
   }

   /**
    * 返回总共的页数。
    */
   public int getPageCount()
   {
      // Example: 50 records at 10 per page gives 49/10+1 = 5, and 51 records give 6. Integer
      // division truncates toward zero, so 0 records still count as 1 page.
      return (totalRecords - 1) / pageSize + 1;
   }

   /**
    * 返回当前页码。
    */
   public int getPageNumber()
   {
      // Example: start 31 with pageSize 10 gives 30/10+1 = 4.
      return (start - 1) / pageSize + 1;
   }

   /**
    * 返回每页大小。
    */
   public int getPageSize()
   {
      return pageSize;
   }

   /**
    * 返回分页总的记录数。
    */
   public int getTotalRecords()
   {
      return totalRecords;
   }

   /**
    * 由于开发人员有可能已经调整了分页的大小，也就是说指定的起始位置在当前分页条件下已经不合适了，那么该函数就是重新正规化起始位置。
    *
    * @param start 构造页在整个结果集中的起始位置，位置索引从1开始算。如果不在正常范围内，那么起始位置的值会自动调整到范围内。
    * @param totalRecords 结果集包含的总的记录数量。
    * @param pageSize 每页能够显示的记录数量。
    * @exception RuntimeException totalRecords或pageSize不能小于零。
    */
   public static int getValidStart(int start, int totalRecords, int pageSize)
   {
      if (pageSize <= 0) throw new RuntimeException("pageSize必须大于零。");
      if (totalRecords < 0) throw new RuntimeException("记录总数不能小于零。");

      // Example: 50 records at 10 per page and start 60 give 49/10*10+1 = 41, the first record of
      // the last page. With 0 records this branch gives 1.
      if (start > totalRecords) // 如果不存在这样的起始位置。
         // 那么就把起始位置向前调整到最大的符合条件的位置。
         return (totalRecords - 1) / pageSize * pageSize + MIN_START;

      // Zero and negative starts go to the first record.
      if (start < MIN_START) return MIN_START;

      return start;
   }

   // private

   private static final int MIN_START = 1; // 最小的页开始位置。

   private List list; // 数据集合
   private int start; // 页开始位置
   private int totalRecords; // 总共的记录数量。
   private int pageSize; // 每页大小
}
