package soltetec;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 *
 * Todos los metodos referidos a Acceso a la BD
 * (Mysql)
 */
public class SupportDM {
    /**
     * Stays null until setConn is called, and every query method dereferences it without a check.
     * The connection belongs to the caller: nothing here opens, commits or closes it.
     */
    protected Connection con = null;  
    protected Functions fun = new Functions();

    /**
     * One logger shared by all instances. Every method logs only the SQLException message and then
     * returns its default value, so callers see a failure only as 0, null or an empty list.
     */
    private static Logger log = Logger.getLogger(SupportDM.class);  // Se utiliza la clase LOG

    /**
     * Constructor. 
     * Se define el archivo log4j properties
     */
    public SupportDM(){
        // Define el Propertie para el uso del LOG
        PropertyConfigurator.configure(getClass().getClassLoader().getResource("log4jFILE.properties"));
    }    
    
    /**
     * Se definen la conexión
     */
    public void setConn(Connection con){
        // Must be called before any execute or qry method. Otherwise those methods throw
        // NullPointerException, which their SQLException handlers do not catch.
        this.con = con;
    }
    
    /**
     * Se realiza un UPDATE a la base de datos
     * @param sqlTxt 
     * @param value
     * @return 
     */
    public int executeUpdate(String sqlTxt, String value){
        // Returns the number of affected rows. It returns 0 both when no row matched and when the
        // statement failed. value must not be null, since trim() runs before binding and a
        // NullPointerException is not caught here.
        int val=0;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            prepStmt.setString(1, value.trim());       // setea el parametro
            val = prepStmt.executeUpdate();
            prepStmt.close();  
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }    
    
    /**
     * Se obtiene la fecha en formato mysql
     * @return fecha mysql
     */
    public String gDateMysql(String date){
        // Turns a day/month/year string into MySQL year-month-day order by reversing the three
        // parts. For example "05/03/2021" gives "2021-03-05". Null, empty, or text with no slash
        // after its first character all give "". No zero padding is added, so "5/3/2021" gives
        // "2021-3-5".
        String[] arFecha;   // arreglo con la fecha
        String ds = "";     // objeto string de trabajo
        int num = 0;  
        if(date !=null && date.length() > 0){
            arFecha = new String[3];
            // Requires indexOf greater than 0, so a slash in the first position is not treated as
            // a separator.
            if(date.indexOf("/")>0){// la fecha tiene el formato dd/mm/yyyy
                while(date.indexOf("/")>0){
                    // Each pass takes the text before the next slash, then drops that text and its
                    // slash from date. With "05/03/2021" the loop stores "05", then "03", and
                    // leaves "2021" for the last slot.
                    arFecha[num] = date.trim().substring(0, date.trim().indexOf("/"));
                    date = date.substring(date.indexOf("/")+1, date.length());
                    num++;
                }
                arFecha[num] = date.trim();
                // arFecha[2] is the year, [1] the month and [0] the day, matching the dd/mm/yyyy
                // input.
                ds = arFecha[2] + "-" + arFecha[1] + "-" + arFecha[0];    
            }
        }
        return ds;
    }

    /**
     * Se realiza un INSERT a la base de datos
     * @param sqlTxt 
     * @param value
     * @return 
     */
    public int executeInsert(String sqlTxt, String value){
        // Returns the key generated by the insert, read as an int. It returns 0 if the statement
        // produced no key or failed, so 0 cannot tell those two cases apart.
        int val=0;
        ResultSet rs;
        PreparedStatement prepStmt;
        try {
                // RETURN_GENERATED_KEYS is what lets getGeneratedKeys below return the new id.
                // Without it the driver does not report the key and the method would return 0 or
                // fail.
                prepStmt = con.prepareStatement(sqlTxt, Statement.RETURN_GENERATED_KEYS);   // setea la cadena del query
                prepStmt.setString(1, value.trim()); // setea el parametro
                prepStmt.executeUpdate();
                // se obtiene el ultimo valor insertado en la tabla
                rs = prepStmt.getGeneratedKeys();
                // Only the first generated key is read, so an insert that creates several rows
                // returns the first id.
                if (rs.next()) {
                    val = rs.getInt(1);
                }
                rs.close();
                prepStmt.close();  
        } catch(SQLException e){
           log.error(e.getMessage()); 
        }
        return val;
    }   
    
    /**
     * Se realiza un INSERT a la base de datos, se obtiene el ID registrado
     * @param sqlTxt Query
     * @param value valor 1
     * @param value2
     * @return 
     */
    public int executeInsert(String sqlTxt, String value, String value2){
        // Same contract as the one-string insert. Both values must be non-null because both are
        // trimmed before binding.
        int val=0;
        ResultSet rs;
        PreparedStatement prepStmt;
        try {
                prepStmt = con.prepareStatement(sqlTxt, Statement.RETURN_GENERATED_KEYS);   // setea la cadena del query
                prepStmt.setString(1, value.trim()); // setea el parametro
                prepStmt.setString(2, value2.trim());
                prepStmt.executeUpdate();
                // se obtiene el ultimo valor insertado en la tabla
                rs = prepStmt.getGeneratedKeys();
                if (rs.next()) {
                    val = rs.getInt(1);
                }
                rs.close();
                prepStmt.close();  
        } catch(SQLException e){
           log.error(e.getMessage()); 
        }
        return val;
    }   
    
    /**
     * Se realiza un INSERT a la base de datos (Valor Integer)
     * @param sqlTxt 
     * @param number 
     * @return 
     */
    public int executeInsert(String sqlTxt, int number){
        // Integer variant. Parameters are bound to placeholders 1..n in argument order, so the
        // query's placeholder order must match.
        int val=0;
        ResultSet rs;
        PreparedStatement prepStmt;
        try {
                prepStmt = con.prepareStatement(sqlTxt, Statement.RETURN_GENERATED_KEYS);   // setea la cadena del query
                prepStmt.setInt(1, number); // setea el parametro
                prepStmt.executeUpdate();
                // se obtiene el ultimo valor insertado en la tabla
                rs = prepStmt.getGeneratedKeys();
                if (rs.next()) {
                    val = rs.getInt(1);
                }
                rs.close();
                prepStmt.close();  
        } catch(SQLException e){
           log.error(e.getMessage()); 
        }
        return val;
    }    
    
    /**
     * Se realiza un INSERT a la base de datos (Valor Integer)
     * @param sqlTxt 
     * @param number 
     * @param number2 
     * @return 
     */
    public int executeInsert(String sqlTxt, int number, int number2){
        int val=0;
        ResultSet rs;
        PreparedStatement prepStmt;
        try {
                prepStmt = con.prepareStatement(sqlTxt, Statement.RETURN_GENERATED_KEYS);   // setea la cadena del query
                prepStmt.setInt(1, number); // setea el parametro
                prepStmt.setInt(2, number2); // setea el parametro
                prepStmt.executeUpdate();
                // se obtiene el ultimo valor insertado en la tabla
                rs = prepStmt.getGeneratedKeys();
                if (rs.next()) {
                    val = rs.getInt(1);
                }
                rs.close();
                prepStmt.close();  
        } catch(SQLException e){
           log.error(e.getMessage()); 
        }
        return val;
    }     
    
    /**
     * Se realiza un INSERT a la base de datos (Valor Integer)
     * @param sqlTxt 
     * @param number 
     * @param number2 
     * @param number3 
     * @return 
     */
    public int executeInsert(String sqlTxt, int number, int number2, int number3){
        int val=0;
        ResultSet rs;
        PreparedStatement prepStmt;
        try {
                prepStmt = con.prepareStatement(sqlTxt, Statement.RETURN_GENERATED_KEYS);   // setea la cadena del query
                prepStmt.setInt(1, number); // setea el parametro
                prepStmt.setInt(2, number2); // setea el parametro
                prepStmt.setInt(3, number3); // setea el parametro
                prepStmt.executeUpdate();
                // se obtiene el ultimo valor insertado en la tabla
                rs = prepStmt.getGeneratedKeys();
                if (rs.next()) {
                    val = rs.getInt(1);
                }
                rs.close();
                prepStmt.close();  
        } catch(SQLException e){
           log.error(e.getMessage()); 
        }
        return val;
    }      

    /**
     * Se realiza un INSERT a la base de datos (Valor Integer)
     * @param sqlTxt 
     * @param number 
     * @param number2 
     * @param number3 
     * @param number4 
     * @return 
     */
    public int executeInsert(String sqlTxt, int number, int number2, int number3, int number4){
        int val=0;
        ResultSet rs;
        PreparedStatement prepStmt;
        try {
                prepStmt = con.prepareStatement(sqlTxt, Statement.RETURN_GENERATED_KEYS);   // setea la cadena del query
                prepStmt.setInt(1, number); // setea el parametro
                prepStmt.setInt(2, number2); // setea el parametro
                prepStmt.setInt(3, number3); // setea el parametro
                prepStmt.setInt(4, number4); // setea el parametro
                prepStmt.executeUpdate();
                // se obtiene el ultimo valor insertado en la tabla
                rs = prepStmt.getGeneratedKeys();
                if (rs.next()) {
                    val = rs.getInt(1);
                }
                rs.close();
                prepStmt.close();  
        } catch(SQLException e){
           log.error(e.getMessage()); 
        }
        return val;
    }     
     
    
    /**
     * Se realiza un UPDATE a la base de datos
     * @param sqlTxt 
     * @param amount 
     * @return 
     */
    public int executeUpdate(String sqlTxt, double amount){
        // Binds the amount as a double to placeholder 1. It returns the affected row count, or 0
        // on failure.
        int val=0;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            prepStmt.setDouble(1, amount);
            val = prepStmt.executeUpdate();
            prepStmt.close();  
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }
    
    /**
     * Se realiza un UPDATE a la base de datos (Se actualizan dos montos)
     * @param sqlTxt 
     * @param amount 
     * @param amount2 
     * @return 
     */
    public int executeUpdate(String sqlTxt, double amount, double amount2){
        int val=0;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            prepStmt.setDouble(1, amount);
            prepStmt.setDouble(2, amount2);
            val = prepStmt.executeUpdate();
            prepStmt.close();  
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }
    
    /**
     * Se realiza un UPDATE a la base de datos (Se actualizan dos cadenas)
     * @param sqlTxt 
     * @param value 
     * @param value2 
     * @return 
     */
    public int executeUpdate(String sqlTxt, String value, String value2){
        int val=0;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            prepStmt.setString(1, value.trim());       // setea el parametro
            // When value2 is null, placeholder 2 is left unbound. A null value2 therefore only
            // works with a query that has a single placeholder. With two placeholders the driver
            // rejects execution and the method returns 0.
            if(value2 != null){
                prepStmt.setString(2, value2.trim());  // setea el parametro
            }
            val = prepStmt.executeUpdate();
            prepStmt.close();  
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }   
    
    /**
     * Se realiza un UPDATE a la base de datos (Se actualizan un monto y una cadena)
     * @param sqlTxt 
     * @param amount 
     * @param value2 
     * @return 
     */
    public int executeUpdate(String sqlTxt, double amount, String value2){
        int val=0;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            prepStmt.setDouble(1, amount);            // setea el parametro
            // Same rule as the two-string update: a null value2 is only usable when the query has
            // just one placeholder.
            if(value2 != null){
                prepStmt.setString(2, value2.trim());  // setea el parametro
            }
            val = prepStmt.executeUpdate();
            prepStmt.close();  
        } catch(SQLException e){
           log.error(e.getMessage()); 
        }
        return val;
    }     
    
    /**
     * Se realiza un UPDATE a la base de datos
     * @param sqlTxt 
     * @return 
     */
    public int executeUpdate(String sqlTxt){
        // Runs sqlTxt exactly as given, with no parameter binding. Any values must already be part
        // of the text.
        int val=0;
        Statement stmt;
        try {
            // Closing the statement also closes any result it produced.
            stmt = con.createStatement();   // setea la cadena del query
            val = stmt.executeUpdate(sqlTxt); 
            stmt.close();  
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }
    
    /**
     * Se realiza un UPDATE a la base de datos (Valor Integer)
     * @param sqlTxt 
     * @param number 
     * @return 
     */
    public int executeUpdate(String sqlTxt, int number){
        int val=0;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            prepStmt.setInt(1,number);       // setea el parametro
            val = prepStmt.executeUpdate();
            prepStmt.close();  
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }  

    /**
     * Se realiza un UPDATE a la base de datos (Valor Integer)
     * @param sqlTxt 
     * @param number 
     * @param number2 
     * @return 
     */
    public int executeUpdate(String sqlTxt, int number, int number2){
        int val=0;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            prepStmt.setInt(1,number);       // setea el parametro
            prepStmt.setInt(2,number2);       // setea el parametro
            val = prepStmt.executeUpdate();
            prepStmt.close();  
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }      
    
    /**
     * Se realiza un UPDATE a la base de datos (Valor Integer) (string e integer como parametro)
     * @param sqlTxt 
     * @param value 
     * @param number 
     * @return 
     */
    public int executeUpdate(String sqlTxt, String value, int number){
        int val=0;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            prepStmt.setString(1, value.trim());       // setea el parametro
            prepStmt.setInt(2, number);       // setea el parametro
            val = prepStmt.executeUpdate();
            prepStmt.close();  
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }    
    
    /**
     * Se realiza un UPDATE a la base de datos (Valor Integer)
     * @param sqlTxt 
     * @param value 
     * @param value2 
     * @param number 
     * @return 
     */
    public int executeUpdate(String sqlTxt, String value, String value2, int number){
        int val=0;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            prepStmt.setString(1, value.trim());       // setea el primer parametro
            prepStmt.setString(2, value2.trim());       // setea el segundo parametro
            prepStmt.setInt(3, number);       // setea el parametro
            val = prepStmt.executeUpdate();
            prepStmt.close();  
        } catch(SQLException e){
            log.error(e.getMessage());
        }
        return val;
    }     
    
    /**
     * Se realiza un UPDATE a la base de datos (Valor Integer) (double e integer como parametro)
     * @param sqlTxt 
     * @param amount 
     * @param number 
     * @return 
     */
    public int executeUpdate(String sqlTxt, double amount, int number){
        int val=0;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            prepStmt.setDouble(1, amount);            // setea el parametro
            prepStmt.setInt(2, number);       // setea el parametro
            val = prepStmt.executeUpdate();
            prepStmt.close();  
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }    
    
    /**
     * Se realiza un UPDATE a la base de datos (Valores Integer/Double)
     * @param sqlTxt 
     * @param amount 
     * @param amount2 
     * @param amount3 
     * @param number 
     * @return 
     */
    public int executeUpdate(String sqlTxt, double amount, double amount2, double amount3, int number){
        int val=0;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            prepStmt.setDouble(1, amount);            // setea el parametro
            prepStmt.setDouble(2, amount2);            // setea el parametro
            prepStmt.setDouble(3, amount3);            // setea el parametro
            prepStmt.setInt(4, number);       // setea el parametro
            val = prepStmt.executeUpdate();
            prepStmt.close();  
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }      
    
            
    /**
     * Se realiza un UPDATE a la base de datos. Se actualizan 3 cadenas
     * @param sqlTxt 
     * @param value 
     * @param value2 
     * @param value3
     * @return 
     */
    public int executeUpdate3(String sqlTxt, String value, String value2, String value3){
        int val=0;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            prepStmt.setString(1, value.trim());       // setea el parametro
            prepStmt.setString(2, value2.trim());      // setea el parametro
            prepStmt.setString(3, value3.trim());      // setea el parametro
            val = prepStmt.executeUpdate();
            prepStmt.close();  
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }      
    
    /**
     * Se ejecuta una sentencia SELECT COUNT. Query con cadenas
     * @param sqlTxt 
     * @param value 
     * @param value2 
     * @return 
     */
    public int executeQueryInt(String sqlTxt, String value, String value2){
        // Returns column 1 as an int. A SQL NULL reads as 0, and 0 is also returned when there is
        // no row or on failure. value2 may be null only when the query has a single placeholder.
        int val=0;
        ResultSet rs;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            prepStmt.setString(1, value.trim());       // setea el parametro
            if(value2 != null)
                prepStmt.setString(2, value2.trim());  // setea el parametro
            rs = prepStmt.executeQuery();
            // Loops over every row and keeps the last row's value. For a single-row COUNT this is
            // that count.
            while(rs.next()){
                val = rs.getInt(1);   // el valor
            }
            // Closing the prepared statement also closes rs.
            prepStmt.close();
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }    
            
    /**
     * Se ejecuta una sentencia SELECT
     * @param sqlTxt 
     * @return 
     */
    public Date executeQueryDate(String sqlTxt){
        // Returns column 1 of the first row as a date. It returns null when there is no row, when
        // the value is SQL NULL, or on failure.
        Date val=null;
        ResultSet rs;
        Statement stmt;
        try {
            stmt = con.createStatement();   // setea la cadena del query
            rs = stmt.executeQuery(sqlTxt);
            if(rs.next()){
                val = rs.getDate(1);   // el valor
            }
            stmt.close();
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }     
    
    /**
     * Se ejecuta una sentencia SELECT con fechas (cadenas) como parametros. Regresa una fecha
     * @param sqlTxt 
     * @param fechas 
     * @return 
     */
    private Date executeQueryDateFechas(String sqlTxt, String... fechas){
        // Binds each string to placeholders 1..n in the order given. The number of strings must
        // equal the number of placeholders in sqlTxt.
        Date val=null;
        ResultSet rs;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            for(int i=0; i<fechas.length; i++){
                prepStmt.setString(i+1, fechas[i]);    // setea el parametro
            }
            rs = prepStmt.executeQuery();
            if(rs.next()){
                val = rs.getDate(1);   // el valor
            }
            prepStmt.close();
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }
    
    /**
     * Se ejecuta una sentencia SELECT con fechas (cadenas) como parametros. Regresa un entero
     * @param sqlTxt 
     * @param fechas 
     * @return 
     */
    private int executeQueryIntFechas(String sqlTxt, String... fechas){
        // Same binding rule as executeQueryDateFechas. This one keeps the int of the last row,
        // which is 0 for SQL NULL, no row, or failure.
        int val=0;
        ResultSet rs;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            for(int i=0; i<fechas.length; i++){
                prepStmt.setString(i+1, fechas[i]);    // setea el parametro
            }
            rs = prepStmt.executeQuery();
            while(rs.next()){
                val = rs.getInt(1);   // el valor
            }
            prepStmt.close();
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }
    
    /**
     * Se ejecuta una sentencia SELECT COUNT
     * @param sqlTxt 
     * @return 
     */
    public int executeQueryInt(String sqlTxt){
        int val=0;
        ResultSet rs;
        Statement stmt;
        try {
            stmt = con.createStatement();   // setea la cadena del query
            rs = stmt.executeQuery(sqlTxt);
            // Keeps the last row's value, unlike the int-parameter variant, which reads only the
            // first row.
            while(rs.next()){
                val = rs.getInt(1);   // el valor
            }
            stmt.close();
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }
    
    /**
     * Se ejecuta una sentencia SELECT COUNT
     * @param sqlTxt 
     * @param value 
     * @return 
     */
    public int executeQueryInt(String sqlTxt, String value){
        int val=0;
        ResultSet rs;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            prepStmt.setString(1, value.trim());       // setea el parametro
            rs = prepStmt.executeQuery();
            while(rs.next()){
                val = rs.getInt(1);   // el valor
            }
            prepStmt.close();
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }   
    
    /**
     * Se ejecuta una sentencia SELECT COUNT
     * @param sqlTxt 
     * @param number 
     * @return 
     */
    public int executeQueryInt(String sqlTxt, int number){
        int val=0;
        ResultSet rs;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            prepStmt.setInt(1, number);       // setea el parametro
            rs = prepStmt.executeQuery();
            // Reads only the first row. A query returning several rows yields the first value, not
            // the last.
            if(rs.next()){
                val = rs.getInt(1);   // el valor
            }  
            prepStmt.close();
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }  
            
    /**
     * Se ejecuta una sentencia SELECT COUNT
     * @param sqlTxt 
     * @param value 
     * @param value2 
     * @param value3 
     * @return 
     */
    public int executeQueryInt(String sqlTxt, String value,String value2, String value3){
        int val=0;
        ResultSet rs;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            prepStmt.setString(1, value.trim());       // setea el parametro
            prepStmt.setString(2, value2.trim());       // setea el parametro
            prepStmt.setString(3, value3.trim());       // setea el parametro
            rs = prepStmt.executeQuery();
            while(rs.next()){
                val = rs.getInt(1);   // el valor
            }
            prepStmt.close();
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }        
    
    /**
     * Se ejecuta una sentencia SELECT COUNT
     * @param sqlTxt 
     * @param number 
     * @param number2 
     * @param number3 
     * @return 
     */
    public int executeQueryInt(String sqlTxt, int number,int number2, int number3){
        int val=0;
        ResultSet rs;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            prepStmt.setInt(1, number);       // setea el parametro
            prepStmt.setInt(2, number2);       // setea el parametro
            prepStmt.setInt(3, number3);       // setea el parametro
            rs = prepStmt.executeQuery();
            while(rs.next()){
                val = rs.getInt(1);   // el valor
            }
            prepStmt.close();
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }     

    
    /**
     * Se ejecuta una sentencia SELECT. Regresa un String
     * @param sqlTxt 
     * @param value 
     * @param value2 
     * @return 
     */
    public String executeQueryStr(String sqlTxt, String value, String value2){
        // Either value may be null, in which case its placeholder stays unbound. Only queries with
        // that many placeholders can run. It returns null for no row, SQL NULL, or failure.
        String val=null;
        ResultSet rs;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            if(value !=null)
                prepStmt.setString(1, value.trim());       // setea el parametro
            if(value2 != null)
                prepStmt.setString(2, value2.trim());  // setea el parametro
            rs = prepStmt.executeQuery();
            if(rs.next()){
                val = rs.getString(1);   // el valor
            }       
            prepStmt.close();
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }     
    
    /**
     * Se ejecuta una sentencia SELECT. Regresa un String
     * @param sqlTxt 
     * @param value 
     * @return 
     */
    public String executeQueryStr(String sqlTxt, String value){
        String val=null;
        ResultSet rs;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            if(value !=null)
                prepStmt.setString(1, value.trim());       // setea el parametro
            rs = prepStmt.executeQuery();
            if(rs.next()){
                val = rs.getString(1);   // el valor
            }   
            prepStmt.close();
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    } 
    
    /**
     * Se ejecuta una sentencia SELECT. Regresa un String, se obtienen dos valores 
     *  (Union con otra funcion)
     * @param sqlTxt 
     * @param value 
     * @return 
     */
    public String executeQueryStrUnion(String sqlTxt, String value){
        // Joins columns 1 and 2 of the first row with one space, for example "Ana" and "Ruiz" give
        // "Ana Ruiz". If either column is SQL NULL, the text "null" appears in its place.
        String val=null;
        ResultSet rs;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            if(value !=null)
                prepStmt.setString(1, value.trim());       // setea el parametro
            rs = prepStmt.executeQuery();
            if(rs.next()){
                val = rs.getString(1)+" "+rs.getString(2);   // el valor
            }   
            prepStmt.close();
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }   
    
    /**
     * Se ejecuta una sentencia SELECT. Regresa un String
     * @param sqlTxt 
     * @param number 
     * @return 
     */
    public String executeQueryStr(String sqlTxt, int number){
        String val=null;
        ResultSet rs;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            prepStmt.setInt(1, number);       // setea el parametro
            rs = prepStmt.executeQuery();
            if(rs.next()){
                val = rs.getString(1);
            }   
            prepStmt.close();
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }    
    
    /**
     * Se ejecuta una sentencia SELECT. Regresa un String
     * @param sqlTxt 
     * @return 
     */
    public String executeQueryStr(String sqlTxt){
        String val=null;
        ResultSet rs;
        Statement stmt;
        try {
            stmt = con.createStatement();   // setea la cadena del query
            rs = stmt.executeQuery(sqlTxt);
            if(rs.next()){
                val = rs.getString(1);
            }
            stmt.close();
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }      
    
    /**
     * Se ejecuta una sentencia SELECT. Regresa un valor Double
     * @param sqlTxt 
     * @param value 
     * @param value2 
     * @return 
     */
    public double executeQueryDouble(String sqlTxt, String value, String value2){
        // Returns column 1 of the first row as a double. SQL NULL, no row, and failure all give 0.
        double val=0;
        ResultSet rs;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            if(value!=null){
                prepStmt.setString(1, value.trim());       // setea el parametro
            }
            if(value2 !=null){
                prepStmt.setString(2, value2.trim());  // setea el parametro
            }
            rs = prepStmt.executeQuery();
            if(rs.next()){
                val = rs.getDouble(1);   // el valor
            }   
            prepStmt.close();
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }       
    
    /**
     * Se ejecuta una sentencia SELECT. Regresa un valor Double
     * @param sqlTxt 
     * @param number 
     * @return 
     */
    public double executeQueryDouble(String sqlTxt, int number){
        double val=0;
        ResultSet rs;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            prepStmt.setInt(1, number);       // setea el parametro
            rs = prepStmt.executeQuery();
            if(rs.next()){
                val = rs.getDouble(1);   // el valor
            }   
            prepStmt.close();
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }  
            
    /**
     * Se ejecuta una sentencia SELECT. Regresa un arreglo de Strings
     * @param sqlTxt 
     * @param value
     * @return 
     */
    public String[] executeQueryStr2(String sqlTxt, String value){
        // Returns a two-element array from columns 1 and 2 of the first row, or null when no row
        // matched or the query failed. value must not be null.
        String[] result=null;
        ResultSet rs;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            prepStmt.setString(1, value.trim());      // setea el primer parametro
            rs = prepStmt.executeQuery();
            if(rs.next()){
                result = new String[2];
                result[0] = rs.getString(1);      // cadena 1
                result[1] = rs.getString(2);      // cadena 2
            }   
            prepStmt.close();
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return result;
    } 
    
    /**
     * Se ejecuta una sentencia SELECT. Regresa un arreglo de Strings
     * @param sqlTxt 
     * @param value
     * @return 
     */
    public String[] executeQueryStr3(String sqlTxt, String value){
        // Three-column version of executeQueryStr2. The array has length 3 or the method returns
        // null.
        String[] result=null;
        ResultSet rs;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            prepStmt.setString(1, value.trim());      // setea el primer parametro
            rs = prepStmt.executeQuery();
            if(rs.next()){
                result = new String[3];
                result[0] = rs.getString(1);      // cadena 1
                result[1] = rs.getString(2);      // cadena 2
                result[2] = rs.getString(3);      // cadena 3
            }   
            prepStmt.close();
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return result;
    }     
    
    /**
     * Se ejcuta un COUNT(*)  y se genera el mensaje si existe mas de un registro con el mismo identificador
     * @param sqlTxt 
     * @param value 
     * @return 
     */
    public String countRegIdentificador(String sqlTxt, String value){
        // Always returns a message, never null. A count above 1 produces the duplicate-id text.
        // Any other count, including 0 from a failed query and a count of exactly 1, produces the
        // error text.
        String result = null;
        // Se ejecuta el query
        int val = this.executeQueryInt(sqlTxt, value);
        if(val>1){   // se tienen registros con el mismo id
            result = "Se tienen "+val+" registros con el mismo identificador: "+value;
        } else // error en el query
            result = "Error(es) con la consulta: ";
        return result;
    }
    
    /**
     * Se ejecuta una sentencia SELECT. Regresa un arreglo de arreglos de Strings
     * @param sqlTxt 
     * @return 
     */
    public ArrayList executeQueryArr2(String sqlTxt){
        // Never returns null. No rows or a failed query give an empty list. Each element is a
        // String[2] holding column 1, read as an int and turned into text, and column 2. A SQL
        // NULL in column 1 therefore appears as "0".
        ArrayList lista = new ArrayList();
        ResultSet rs;
        Statement stmt;
        try {
            stmt = con.createStatement();   // setea la cadena del query
            rs = stmt.executeQuery(sqlTxt);
            while(rs.next()){
                // Column 1 must be numeric, because getInt is used before it is turned into text.
                String[] ar = {String.valueOf(rs.getInt(1)),rs.getString(2)};   // el valor
                lista.add(ar);
            }
            stmt.close();
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }   
        return lista;
    }

    /**
     * Se realiza un UPDATE a la base de datos (Valor String e Integers)
     * @param sqlTxt 
     * @param value 
     * @param number 
     * @return 
     */
    public int executeUpdatePrepStmt(String sqlTxt, String value, int number){
        // Same binding and return rules as executeUpdate(String, String, int): string in
        // placeholder 1, int in placeholder 2, affected rows or 0.
        int val=0;
        PreparedStatement prepStmt;
        try {
            prepStmt = con.prepareStatement(sqlTxt);   // setea la cadena del query
            prepStmt.setString(1, value.trim());       // setea el parametro
            prepStmt.setInt(2, number);
            val = prepStmt.executeUpdate();
            prepStmt.close();  
        } catch(SQLException e){
            log.error(e.getMessage()); 
        }
        return val;
    }      
    
    /**
     * Query que obtiene un registro de una fecha más 1 mes
     * @param fecha 
     * @return 
     */
    public Date qryAddIntervalMonth(String fecha){
        // The date string is bound as a parameter and MySQL does the arithmetic. DATE_ADD clamps
        // to the last valid day, so "2021-01-31" gives 2021-02-28. Unparseable text returns NULL,
        // and this method then returns null.
        String sqlTxt = "select DATE_ADD(?, INTERVAL 1 MONTH)";
        return executeQueryDateFechas(sqlTxt, fecha);
    }

    /**
     * Puts the date's toString text inside quotes in the SQL. That text must be a form MySQL reads
     * as a date, otherwise the result is null.
     */
    public Date qryAddIntervalMonth(Date fecha){
        String sqlTxt = "select DATE_ADD('"+fecha+"', INTERVAL 1 MONTH)";
        return executeQueryDate(sqlTxt);
    }    
    
    /**
     * Query que obtiene un registro de una fecha más 1 año
     * @param fecha 
     * @return 
     */
    public Date qryAddIntervalYear(String fecha){
        // Adding one year to "2020-02-29" gives 2021-02-28, because MySQL clamps to the end of the
        // month.
        String sqlTxt = "select DATE_ADD(?, INTERVAL 1 YEAR)";
        return executeQueryDateFechas(sqlTxt, fecha);
    }

    public Date qryAddIntervalYear(Date fecha){
        String sqlTxt = "select DATE_ADD('"+fecha+"', INTERVAL 1 YEAR)";
        return executeQueryDate(sqlTxt);
    }    
    
    /**
     * Query que obtiene un registro de una fecha más 1 dia
     * @param fecha 
     * @return 
     */
    public Date qryAddIntervalDay(String fecha){
        // Adding one day rolls over month and year, for example "2021-12-31" gives 2022-01-01.
        String sqlTxt = "select DATE_ADD(?, INTERVAL 1 DAY)";
        return executeQueryDateFechas(sqlTxt, fecha);
    }

    public Date qryAddIntervalDay(Date fecha){
        String sqlTxt = "select DATE_ADD('"+fecha+"', INTERVAL 1 DAY)";
        return executeQueryDate(sqlTxt);
    }    

    /**
     * Query que obtiene un registro de una fecha más el no de Meses
     * @param fecha 
     * @param noMonths 
     * @return 
     */
    public Date qryAddIntervalMonth(String fecha, int noMonths){
        // The interval count cannot be a placeholder inside INTERVAL, so it is written into the
        // text. Since it is an int, a negative value subtracts months, for example -2 on
        // "2021-03-15" gives 2021-01-15.
        String sqlTxt = "select DATE_ADD(?, INTERVAL "+noMonths+" MONTH)";
        return executeQueryDateFechas(sqlTxt, fecha);
    }
    
    /**
     * Combines both techniques: the date is quoted from its toString text and noMonths is written
     * inline.
     */
    public Date qryAddIntervalMonth(Date fecha, int noMonths){
        String sqlTxt = "select DATE_ADD('"+fecha+"', INTERVAL "+noMonths+" MONTH)";
        return executeQueryDate(sqlTxt);
    }    
    
    /**
     * Query que obtiene un registro de una fecha más el no de Años
     * @param fecha 
     * @param noYears 
     * @return 
     */
    public Date qryAddIntervalYear(String fecha, int noYears){
        // Same inline-count rule as the month variant. Clamping applies, for example "2020-02-29"
        // plus 4 years gives 2024-02-29, but plus 1 year gives 2021-02-28.
        String sqlTxt = "select DATE_ADD(?, INTERVAL "+noYears+" YEAR)";
        return executeQueryDateFechas(sqlTxt, fecha);
    }    
    
    public Date qryAddIntervalYear(Date fecha, int noYears){
        String sqlTxt = "select DATE_ADD('"+fecha+"', INTERVAL "+noYears+" YEAR)";
        return executeQueryDate(sqlTxt);
    }    
    
    /**
     * Query que obtiene un registro de una fecha más el no de Días
     * @param fecha 
     * @param noDays 
     * @return 
     */
    public Date qryAddIntervalDay(String fecha, int noDays){
        // A negative noDays moves the date backward, for example -1 on "2021-03-01" gives
        // 2021-02-28.
        String sqlTxt = "select DATE_ADD(?, INTERVAL "+noDays+" DAY)";
        return executeQueryDateFechas(sqlTxt, fecha);
    }    
    
    public Date qryAddIntervalDay(Date fecha, int noDays){
        String sqlTxt = "select DATE_ADD('"+fecha+"', INTERVAL "+noDays+" DAY)";
        return executeQueryDate(sqlTxt);
    }      
    
    /**
     * Query que obtiene un registro del mes de una fecha (String)
     * @param fecha 
     * @return 
     */
    public int qryExtractMonth(String fecha){
        // Returns the month as 1..12. It returns 0 when the text is not a date, because SQL NULL
        // reads as 0, and also on failure.
        String sqlTxt = "SELECT EXTRACT(MONTH FROM ?)";
        return executeQueryIntFechas(sqlTxt, fecha);
    }
    
    public int qryExtractMonth(Date fecha){
        String sqlTxt = "SELECT EXTRACT(MONTH FROM '"+fecha+"')";
        return executeQueryInt(sqlTxt);
    }    
    
    /**
     * Query que obtiene un registro del año de una fecha
     * @param fecha 
     * @return 
     */
    public int qryExtractYear(String fecha){
        // Returns the four-digit year, or 0 for unreadable input or failure.
        String sqlTxt = "SELECT EXTRACT(YEAR FROM ?)";
        return executeQueryIntFechas(sqlTxt, fecha);
    }
    
    public int qryExtractYear(Date fecha){
        String sqlTxt = "SELECT EXTRACT(YEAR FROM '"+fecha+"')";
        return executeQueryInt(sqlTxt);
    }    
    
    /**
     * Query que obtiene un registro del dia de una fecha
     * @param fecha 
     * @return 
     */
    public int qryExtractDay(String fecha){
        // Returns the day of month as 1..31, or 0 for unreadable input or failure.
        String sqlTxt = "SELECT EXTRACT(DAY FROM ?)";
        return executeQueryIntFechas(sqlTxt, fecha);
    }
    
    public int qryExtractDay(Date fecha){
        String sqlTxt = "SELECT EXTRACT(DAY FROM '"+fecha+"')";
        return executeQueryInt(sqlTxt);
    }    

    /**
     * Counts calendar months between the two dates and ignores the day. For example ini
     * "2021-11-30" and fin "2022-02-01" give 3, since 202202 minus 202111 in periods is 3 months.
     * The result is negative when fecha_ini is later than fecha_fin.
     */
    public int qryPeriodDiffMonths(String fecha_ini, String fecha_fin){
        String sqlTxt = "select period_diff(date_format(?, '%Y%m'), date_format(?, '%Y%m'))";
        // The argument order is deliberately reversed: fecha_fin fills the first placeholder,
        // because period_diff returns its first period minus its second.
        return executeQueryIntFechas(sqlTxt, fecha_fin, fecha_ini);
    }

    /**
     * Same calculation as the string version. Here the later date is placed first directly in the
     * text.
     */
    public int qryPeriodDiffMonths(Date fecha_ini, Date fecha_fin){
        String sqlTxt = "select period_diff(date_format('"+fecha_fin+"', '%Y%m'), date_format('"+fecha_ini+"', '%Y%m'))";
        return executeQueryInt(sqlTxt);
    }    
    
    /**
     * Query que obtiene la diferencia de meses entre hoy y la fecha
     * @param fecha 
     * @return 
     */    
    public int qryPeriodDiffMonthsToNow(String fecha){
        // Months from fecha up to the current month, using the database server's clock. A past
        // date gives a positive number and a future date a negative one, for example two months
        // ahead gives -2.
        String sqlTxt = "select period_diff(date_format(now(), '%Y%m'), date_format(?, '%Y%m'))";
        return executeQueryIntFechas(sqlTxt, fecha);
    }    

    public int qryPeriodDiffMonthsToNow(Date fecha){
        String sqlTxt = "select period_diff(date_format(now(), '%Y%m'), date_format('"+fecha+"', '%Y%m'))";
        return executeQueryInt(sqlTxt);
    }       
}
