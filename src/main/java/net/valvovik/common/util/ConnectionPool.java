/*
 * Configures a Proxool connection pool from an XML file at dbconfig, without validating it, and
 * hands out pooled JDBC connections through DriverManager under the alias proxool.Valvovik.
 * initConnectionPool must run before getConnection, because the alias resolves only once the pool
 * is configured.
 */
package net.valvovik.common.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.logicalcobwebs.proxool.ProxoolException;
import org.logicalcobwebs.proxool.configuration.JAXPConfigurator;

public class ConnectionPool
{
	//使用连接池
    public static void initConnectionPool(String dbconfig)
    {
		try
		{
			JAXPConfigurator.configure(dbconfig, false);
		}
		catch (ProxoolException e)
		{
            e.printStackTrace();
            // A bad config is rethrown unchecked, so startup stops instead of leaving every later
            // getConnection call without a pool.
            throw new IllegalStateException("Connection pool could not be configured from " + dbconfig, e);
		}
	}
     
    //创建连接
    public static Connection getConnection()
    {
    	try
    	{
	    	return DriverManager.getConnection("proxool.Valvovik");
	    }
    	catch (SQLException e)
    	{
    		System.out.print("创建连接失败");
    		e.printStackTrace();
            // A failed connection is returned as null, so callers must check for null before using
            // it.
            return null;
    	}     
    }     
   
    //释放连接
    public static void freeConnection(Connection conn)
    {
    	if(conn!= null)
    	{
    		try
    		{
    			conn.close();
                conn = null;
            }
    		catch (SQLException sqlex)
    		{
                // A close error is printed and swallowed, so the caller cannot tell whether the
                // connection went back to the pool.
                System.out.print("释放失败");
            }
    		finally
    		{
            	conn = null;
            }
        }      
    }
}
