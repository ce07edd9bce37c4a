package com.belrevo.dataabstraction;

import java.util.Properties;

/**
 * The <code >DatabaseInfo</code> data struct implement class
 *
 */
public class DatabaseInfoDefault implements DatabaseInfo
{
   /**
    * The connection pool class name
    */
   private String connectionClassName;

   /**
    * JDBC driver name
    */
   private String driverName;

   /**
    * Connection string
    */
   private String url;

   /**
    * user name
    */
   private String userName;

   /**
    * database password
    */
   private String passwd;

   /**
    * database log file name
    */
   private String logName;

   /**
    * connection pool size
    */
   private int poolSize;
   /**
    * The number of connections opened when the pool starts. ConnectionPoolImpl clamps it to
    * poolSize.
    */
   private int initSize;

   /**
    * lifecycle of a free connetion
    */
   private double lifecycle;

   /** 配置信息 */
   private Properties properties = null;

   /** 配置文件名 */
   private static final String CONFIG_FILE_NAME = "oc.conf";

   /** 应用系统的主路径。 */
   private static final String PATH_PROPERTY = "oc.path";

   /**
    * Defines a <code>DatabaseInfoDefault</code> with property values read from the configuration file.
    */
   public DatabaseInfoDefault()
   {
      // -- load configure --
      // 读入应用系统的主路径
      String path = System.getProperty(PATH_PROPERTY);
      // The oc.path system property gives the base directory, and without it the current directory
      // is used.
      if( null == path ) path = ".";

      // 配置文件名
      String configFile = path + "/conf/" + CONFIG_FILE_NAME;
      // The configuration is read from <path>/conf/oc.conf. If the file is missing, this
      // constructor throws RuntimeException.
      java.io.File file = new java.io.File(configFile);
      if (!file.exists())
         throw new RuntimeException(configFile+" file not found");

      // 读入属性配置
      try
      {
         properties = new Properties();
         java.io.InputStream in = new java.io.BufferedInputStream(new java.io.FileInputStream(file));
         try
         {
            properties.load(in);
         }
         finally
         {
            in.close();
         }
         // This has no default. null makes DBManager use ConnectionPoolImpl.
         connectionClassName = properties.getProperty("ConnectionClassName");
         driverName = properties.getProperty("DriverName","");
         url = properties.getProperty("DriverURL","");
         // Relative to the base path, so the default gives ./logs/Connection.log.
         logName = path + "/" + properties.getProperty("DatabaseLogFile","logs/Connection.log");
         userName = properties.getProperty("UserName","");
         passwd = properties.getProperty("Password","");
         // A non-numeric value throws NumberFormatException, which is not caught here.
         poolSize =  Integer.parseInt(properties.getProperty("PoolSize","30"));
         initSize =  Integer.parseInt(properties.getProperty("InitSize","5"));
         // The value is in minutes, with a default of 30.
         lifecycle =  Double.parseDouble(properties.getProperty("Lifecycle","30"));
      }
      catch ( java.io.IOException ex )
      {
         // A file that cannot be read is reported like a missing one.
         System.err.println(ex.getMessage());
         throw new RuntimeException(configFile+" can not be read: "+ex.getMessage());
      }
   }

   /**
    *  Gets the JDBC Connection driver
    */
   public String getDriverName ()
   {
      return driverName;
   }

   /**
    *  This gets the connectionUrl. The connect string varies depending on the
    *  driver
    */
   public String getURL ()
   {
      return url;
   }

   /**
    *  Gets the userName used to create connections
    */
   public String getUserName ()
   {
      return userName;
   }

   /**
    *  Gets the password used to log into the database
    */
   public String getPasswd ()
   {
      return passwd;
   }

   /**
    * 根据名字返回某一个配置项的值。
    * 如果不存在这样的配置项，则返回null。
    */
   public String getProperty ( String name )
   {
      return getProperty(name,null);
   }

   /**
    * 根据名字返回某一个配置项的值。如果不存在这样的配置项，则返回已经缺省的值。
    */
   public String getProperty ( String name, String defalut )
   {
      return properties.getProperty(name,defalut);
   }

   /**
    * 获得连接池的大小。
    */
   public int getPoolSize ()
   {
      return poolSize;
   }

   /**
    * 获得连接池的初始化长度。
    */
   public int getInitSize ()
   {
      return initSize;
   }

   /**
    * 获得指定连接池的类名，如果返回null，则使用缺省的连接池创建连接
    */
   public String getConnectionPoolName ()
   {
      return connectionClassName;
   }

   /**
    * 获得数据库日志文件名。
    */
   public String getLogName ()
   {
      return logName ;
   }

   /**
    * 获得空闲连接的存活时间（分钟）
    */
   public double getLifecycle ()
   {
      return lifecycle;
   }
}
