package com.belrevo.util.database;

import com.belrevo.businessmodel.Page;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * This class is responsible for the persistence of the IDGenerator class.
 */
public class IDGeneratorPersistent {

	/**
	 * Creates a persister for a bean that is not yet stored.
	 * @param aBean   IDGenerator
	 */
	public IDGeneratorPersistent(IDGenerator aBean) {
		setBean(aBean);
	}

	/**
	 * Creates a persister for a bean.
	 * @param aBean   IDGenerator
	 * @param exists   boolean
	 */
	public IDGeneratorPersistent(IDGenerator aBean, boolean exists) {
		setBean(aBean);
		setRecordExists(exists);
	}

	protected transient boolean recordExists = false;
	protected transient boolean handleConcurrency = false;
	protected transient boolean handleAutoIncrement = false;

	protected IDGenerator bean;

	public IDGenerator getBean() {
		return bean;
	}

	public void setBean(IDGenerator aBean) {
		this.bean = aBean;
	}

	/**
	 * Return the value of the recordExists flag
	 * @return boolean
	 */
	public boolean getRecordExists() {
		return recordExists;
	}

	/**
	 * Set the flag which indicates if this bean already exists in the database.
	 * This flag is used to determine if the database operation performed
	 * will be an UPDATE or an INSERT.
	 * @param aRecordExists boolean
	 */
	public void setRecordExists(boolean aRecordExists) {
		recordExists = aRecordExists;
	}

	/**
	 * Builds a bean from the current row of a result set.
	 * @param rs java.sql.ResultSet
	 * @return IDGenerator
	 * @exception java.sql.SQLException
	 */
	public static IDGenerator load(ResultSet rs) throws SQLException {
		// A NULL NAME makes setName throw NullPointerException, which is caught, so the name stays
		// empty. getInt returns 0 for NULL, so numeric columns read as 0.
		IDGenerator theBean = new IDGenerator();
		try {
			theBean.setName(rs.getString("NAME"));
		} catch (NullPointerException e) {
		}
		try {
			theBean.setValue(rs.getInt("VALUE"));
		} catch (NullPointerException e) {
		}
		try {
			theBean.setNextValue(rs.getInt("NEXTVALUE"));
		} catch (NullPointerException e) {
		}
		try {
			theBean.setInitValue(rs.getInt("INITVALUE"));
		} catch (NullPointerException e) {
		}
		return theBean;
	}

	/**
	 * Loads the matching beans into a map keyed by the given column.
	 * @param conn java.sql.Connection
	 * @param where java.lang.String
	 * @param colname java.lang.String
	 * @return java.util.Map
	 * @exception java.sql.SQLException
	 */
	public static Map loadByKey(Connection conn, String where, String colname) throws SQLException {
		HashMap map = new HashMap();
		int col = -1;
		Statement s = conn.createStatement();
		try {
			// where is appended verbatim and must carry its own WHERE keyword, as in Where NAME =
			// 'Cj'. A null where becomes the text null.
			String sql = "SELECT NAME,VALUE,NEXTVALUE,INITVALUE FROM IDTable ".concat(String.valueOf(where));
			ResultSet rs = s.executeQuery(sql);
			while (rs.next()) {
				// colname must be one of the four selected columns. Rows with an equal key value
				// replace earlier ones in the map.
				col = rs.findColumn(colname);
				String key = rs.getString(col);
				IDGenerator theBean = load(rs);
				map.put(key, theBean);
			}
			rs.close();
		} finally {
			s.close();
		}
		return map;
	}

	/**
	 * Loads the beans matching the given where clause.
	 * @param conn java.sql.Connection
	 * @param where java.lang.String
	 * @return java.util.Vector
	 * @exception java.sql.SQLException
	 */
	public static Vector load(Connection conn, String where) throws SQLException {
		Vector beans = new Vector();
		Statement s = conn.createStatement();
		try {
			String sql = "SELECT NAME,VALUE,NEXTVALUE,INITVALUE FROM IDTable ".concat(String.valueOf(where));
			ResultSet rs = s.executeQuery(sql);
			while (rs.next()) {
				IDGenerator theBean = load(rs);
				beans.addElement(theBean);
			}
			rs.close();
		} finally {
			s.close();
		}
		return beans;
	}
	/**
	 * 得到从startRow起始的一页
	 * @param conn Connection
	 * @param where String
	 * @param startRow int
	 * @param rowCount int
	 * @throws SQLException
	 * @return Vector
	 */
	public static Vector load(Connection conn, String where, int startRow,
		int rowCount) throws SQLException{
		Vector beans = new Vector();
		Statement s;
		//  拼装SQL
		String sql = "SELECT NAME,VALUE,NEXTVALUE,INITVALUE FROM IDTable ";
		// An empty where selects every row. Here a null where throws NullPointerException instead
		// of becoming text.
		if (where.length()>0)
		sql = sql.concat(where);
		s = conn.createStatement();
		// startRow is 1-based. For startRow 11 and rowCount 10, total is 21, giving rownum<21 and
		// row_num BETWEEN 11 AND 20.
		int total = startRow+rowCount;
		sql = new StringBuffer("SELECT * from (SELECT NAME,VALUE,NEXTVALUE,INITVALUE, rownum row_num FROM (").append(sql).append(") ")
		.append("WHERE rownum<").append(total).append(") WHERE row_num BETWEEN ").append(startRow)
		.append(" AND ").append(total-1).toString();
		try {
			ResultSet rs = s.executeQuery(sql);
			if (!rs.next())
				return beans;
			do {
				IDGenerator theBean = load(rs);
				beans.addElement(theBean);
			} while (rs.next());
			rs.close();
		} finally {
			// also closes the result set when no row or an error ends the load early
			s.close();
		}
		return beans;
	}
	/**
	 * Load a page of beans matching the given where clause
	 * @param conn   Connection
	 * @param start   int
	 * @param limit   int
	 * @param where   String
	 */
	public static Page load(Connection conn,int start,int limit,String where) throws SQLException{
		// Counts first so that start can be adjusted against the total before one page is fetched.
		int count = IDGeneratorPersistent.getCount(conn,where);
		//没有记录
		if (count == 0){
			// With no rows, the Page is built from the page size alone.
			return new Page(limit);
		}
		//试图越界
		start = Page.getValidStart(start,count,limit);
		Vector beans = load(conn,where,start,limit);
		return new Page(beans,start,count,limit);
	}

	/**
	 * Insert or update depending on the bean flag.
	 *
	 */
	public void persist(Connection conn) throws SQLException {
		// A bean flagged as existing is updated. With handleConcurrency at its default false, the
		// update runs.
		if (recordExists) {
			if (handleConcurrency == false) { //if concurrency changed no updates
				update(conn);
			}
		} else {
			insert(conn);
		}
	}

	/**
	 * This method inserts/creates a new row in persistent storage
	 * @param conn java.sql.Connection
	 * @exception java.sql.SQLException
	 */
	public void insert(Connection conn) throws java.sql.SQLException {
		PreparedStatement pstmt = null;
		pstmt = conn.prepareStatement("INSERT INTO IDTable ( "
		 	+ "NAME,"
		 	+ "VALUE,"
		 	+ "NEXTVALUE,"
		 	+ "INITVALUE"
			+ " ) VALUES ( ?,?,?,? )");
		try {
			pstmt.setString(1,bean.getName());
			// setInt unboxes each Integer, so a null value, nextValue or initValue throws
			// NullPointerException before execution.
			pstmt.setInt(2,bean.getValue());
			pstmt.setInt(3,bean.getNextValue());
			pstmt.setInt(4,bean.getInitValue());

			pstmt.executeUpdate();
		} finally {
			pstmt.close();
		}
		// After a successful insert, a further persist call on this persister updates instead of
		// inserting again.
		recordExists = true;

	}

	/**
	 * This method updates an existing row in persistent storage
	 * @param conn java.sql.Connection
	 * @exception java.sql.SQLException
	 */
	public void update(Connection conn) throws java.sql.SQLException {
		PreparedStatement pstmt = null;
		pstmt = conn.prepareStatement("UPDATE IDTable SET "
			+ "NAME = ?,"
			+ "VALUE = ?,"
			+ "NEXTVALUE = ?,"
			+ "INITVALUE = ?"
			+ " WHERE name = ?");
		try {
			pstmt.setString(1,bean.getName());
			pstmt.setInt(2,bean.getValue());
			pstmt.setInt(3,bean.getNextValue());
			pstmt.setInt(4,bean.getInitValue());

			// The row is matched on the bean's current name, so update cannot rename a counter.
			pstmt.setString(5, bean.getName());

			pstmt.executeUpdate();
		} finally {
			pstmt.close();
		}

	}

	/**
	 * Deletes the rows matching the given where clause.
	 * @param conn java.sql.Connection
	 * @param where java.lang.String
	 * @exception java.sql.SQLException
	 */
	public static void delete(Connection conn, String where) throws java.sql.SQLException {
		Statement stmt = conn.createStatement();
		// where is appended verbatim and must carry its own WHERE. An empty where deletes every
		// row.
		String sql = "DELETE FROM IDTable ".concat(String.valueOf(where));
		try {
			stmt.execute(sql);
		} finally {
			stmt.close();
		}
	}

	/**
	 * This method deletes the row that corresponds to this bean
	 * @param conn java.sql.Connection
	 */
	public void delete(Connection conn) throws SQLException {
		PreparedStatement pstmt = null;
		pstmt = conn.prepareStatement("DELETE FROM IDTable WHERE name = ?");

		try {
			pstmt.setString(1, bean.getName());

			pstmt.executeUpdate();
		} finally {
			pstmt.close();
		}
	}

		/**
	 * 	Gets the number of beans someone can get back from this search
	 * 	@return 	The number of matching rows
	 */
	protected static int getCount(Connection conn,String where)
		throws SQLException {
		Statement s = conn.createStatement();
		String sql = "SELECT count(NAME) FROM IDTable ";
		if (where.length()>0)
			sql = sql.concat(where);
		int count=0;
		try {
			//the results
			ResultSet rs = s.executeQuery(sql);
			// A query returning no row leaves the count at 0.
			if (rs.next())
				count = rs.getInt(1);
			rs.close();
		} finally {
			s.close();
		}
		return count;
	}

}
