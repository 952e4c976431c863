/*
 * Base class that gives subclasses protected JDBC fields. setConnection injects the connection,
 * which nothing here opens or closes, and the statement, result-set and prepared-statement slots
 * start null.
 */
package net.valvovik.common.framework;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class DataBase
{
	//数据库连接
	protected Connection conn = null;
	protected Statement st = null;
	protected ResultSet rs = null;	
	protected PreparedStatement ps = null;
	//设置连接
    public void setConnection(Connection conn)
    {
    	this.conn=conn;
    }
}
