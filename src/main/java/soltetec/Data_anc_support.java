/*
 * Opens MySQL JDBC connections using keys read from the "system" resource bundle. setConnection
 * hands off to setDriver, which reads server, ip, driver, usr and psw through retrieveProperties.
 * A failed connect returns null and leaves the exception text in p_msgError for getP_msgError to
 * filter.
 */
package soltetec;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Enumeration;
import java.util.ResourceBundle;

public class Data_anc_support
{
	/**
	 * Null until a connection attempt fails; setDriver clears it at the start of each attempt.
	 */
	protected String p_msgError = null;

	public Data_anc_support()
	{
	}
	

	public String getIpServer()
	{
		// A server value of 0, which is also what a missing key yields, selects the configured ip;
		// any other number selects the loopback address.
		int iServer=retrievePropertieInt("server");
		if (iServer==0) return retrieveProperties("ip");
		return "127.0.0.1";
			
	}

	public Connection setDriver(String schema)
	{
		p_msgError=null;

		String url="jdbc:mysql://";
		Connection c= null;
		
		url+=this.getIpServer()+"/";
		int iServer=retrievePropertieInt("server");

		url+=schema;

		String driver=retrieveProperties("driver");
		String psw=retrieveProperties("psw");
		String usr=retrieveProperties("usr");
		// Server 0 replaces the configured usr with root, while psw is still the configured value.
		if (iServer==0) usr="root";
		msg("=> Cargando el driver mysql ... ");
		try
		{
			Class.forName(driver);
			c= DriverManager.getConnection(url, usr, psw);

		}
		catch (Exception ex)
		{p_msgError=ex.getMessage();
			msg("Data_anc_support Excepcion para el driver: "+p_msgError);
		}
		if (iServer==0) msg("=> Conectando ... : "+schema);
		else msg("********  para desarrollo setConnection LOCAL schema: "+schema);

		return c;
	}
	 

	public Connection setConnection(String schema)
	{
		return setDriver(schema);

	}


	protected String retrieveProperties(String keyname)
	{
		String keyvalue="";
		try
		{	
			ResourceBundle b=ResourceBundle.getBundle("system");
			Enumeration eIds = b.getKeys();
			while(eIds.hasMoreElements())
			{
				String namParam=(String)eIds.nextElement();
				if (namParam.equals(keyname))
				{
					keyvalue=b.getString(namParam);
					break;
				}
			}
		}
		catch(Exception e)
		{
			msg("Data_anc_support, Error con el archivo properties: "+e);
		}
		// Returns "" when the key is absent or the bundle cannot be loaded, so callers never get
		// null.
		return keyvalue.trim();
	  }

	protected int retrievePropertieInt(String keyname)
	{
		int keyvalue=0;
		String value=retrieveProperties(keyname);
		if (value!=null && value.length()>0)
	   		keyvalue=Integer.parseInt(value);
		return keyvalue;
	  }


	public String getP_msgError()
	{
		if (p_msgError!=null && p_msgError.length()>1)
		{
			// Keeps only the text after the last ']', then drops control characters and
			// punctuation below '?' except digits and space, so "[x][y]Access denied: ok" becomes
			// "Access denied ok"; the cleaned text overwrites the field.
			p_msgError=p_msgError.substring(p_msgError.lastIndexOf("]")+1,p_msgError.length());
			char[] c = p_msgError.toCharArray();
			// keep only digits, printable characters from '?' on and spaces
			p_msgError="";
			for (int i=0;i<c.length;i++)
			{
				if (c[i]>47 && c[i]<58|| c[i]>62 && c[i]<127 || c[i]==32)
					p_msgError+=c[i];
			}
			return p_msgError;
		}
		return null;
	}
	public String getTest()
	{
		return "127.0.0.1";
	}

	protected void msg(String text)
	{
		System.out.println(text);
	}


}
