package com.belrevo.dataabstraction;

import java.util.Properties;

/**
 * DatabaseInfoFactory.java
 * 
 * DatabaseInfoFactory
 */
public class DatabaseInfoFactory {

    /**
     * Get the default database info class by a property
     * or create an internal class
     *
     * @return DatabaseInfo
     * @see DatabaseInfo
     **/

    public static DatabaseInfo getDefaultDatabaseInfo() {
        String className = null;

        // The implementation class name comes from a system property; without it the built-in
        // default is used.
        className = java.lang.System.getProperty(PROPERTY_NAME);
        if (className == null) {
            //<T ar=en>
            //no property specified, assume default implementation
            //</T>
            //<T ar=cn>
            //没有指定属性名，使用默认实现
            //</T>
            DatabaseInfo info = null;
            try{
                info = new DatabaseInfoDefault();
                return info;
            }catch(Exception ex){
                // The exception is printed to stderr and rethrown unchecked, keeping only its
                // message.
                System.err.println(ex);
                throw new RuntimeException(ex.getMessage());
            }
        }

        Properties pro = new Properties();
        pro.setProperty(PROPERTY_NAME, className);
        DatabaseInfo instance = null;
        // A named class that cannot be loaded or instantiated falls back to the default, so a
        // wrong property value does not stop callers.
        try {
            instance = getDatabaseInfo(pro);
        } catch (DBException e) {
            instance = new DatabaseInfoDefault();
        }
        return instance;
    }

    /**
     * Get the database info class
     *
     * @param property contains database info class name
     * @return DatabaseInfo
     * @throws DBException
     * @see DatabaseInfo
     **/

    public static DatabaseInfo getDatabaseInfo(Properties property) throws DBException {
        DatabaseInfo instance = null;

        String className = property.getProperty(PROPERTY_NAME);

        // A missing property is reported as DBException; an empty string goes on to Class.forName.
        if (className == null) {
            throw new DBException("Can not find " + PROPERTY_NAME + " property, set it first");
        }

        try {
            // The class needs a public no-argument constructor and must implement DatabaseInfo;
            // any failure, including a failed cast, becomes DBException carrying only the message.
            Class cl = Class.forName(className);
            instance = (DatabaseInfo) cl.newInstance();
        } catch (Exception ce) {
            throw new DBException(ce.getMessage());
        }

        return instance;
    }

    // name of the property for the database info implementation class
    private static final String PROPERTY_NAME = "com.belrevo.databaseInfo.class";
}
