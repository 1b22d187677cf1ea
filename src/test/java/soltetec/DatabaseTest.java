/*
 * Runs the SupportDM query helpers against a live database named test. setUp opens a connection
 * through Data_anc_support, hands it to a fresh SupportDM and recreates the scratch table
 * t_soltetec. tearDown drops that table and closes the connection, so each test starts with an
 * empty table whose auto_increment ids begin at 1. The tests pass SQL with ? placeholders and a
 * trailing list of values, then check the counts, ids, scalars, arrays and database-computed dates
 * that come back.
 */
package soltetec;

import static org.junit.Assert.*;

import java.io.StringWriter;
import java.sql.Connection;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** D1 to D4 of JOBS.md, on MariaDB at 127.0.0.1:3306, database test. */
public class DatabaseTest {

	/**
	 * Shared by setUp, the tests and tearDown, which closes it only after the table has been
	 * dropped through it.
	 */
	private Connection con;
	private SupportDM dm;

	@Before
	public void setUp() {
		con = new Data_anc_support().setConnection("test");
		dm = new SupportDM();
		dm.setConn(con);
		// Dropping before creating clears a table left by an interrupted run and resets the
		// auto_increment counter that the id assertions rely on.
		dm.executeUpdate("drop table if exists t_soltetec");
		dm.executeUpdate("create table t_soltetec (id int auto_increment primary key, "
				+ "nombre varchar(40), clave varchar(20), monto double, cantidad int)");
	}

	@After
	public void tearDown() throws Exception {
		// The drop goes through the same connection, so it must run before con.close().
		dm.executeUpdate("drop table if exists t_soltetec");
		con.close();
	}

	@Test
	public void D1_connectionFromSystemProperties() throws Exception {
		Data_anc_support das = new Data_anc_support();
		assertEquals("127.0.0.1", das.getIpServer());
		assertFalse(con.isClosed());
		assertEquals("test", con.getCatalog());
		// An unknown schema makes setDriver return null and leaves the server's error text in
		// getP_msgError.
		assertNull(das.setDriver("nosuchschema"));
		assertEquals("Unknown database nosuchschema", das.getP_msgError());
	}

	@Test
	public void D2_parameterisedWrites() {
		// executeInsert is expected to return the new row's id. The padded value is expected back
		// without its spaces, and the where nombre=? update further down matches it by the bare
		// text.
		assertEquals(1, dm.executeInsert("insert into t_soltetec (nombre) values (?)", " Ana "));
		assertEquals(2, dm.executeInsert("insert into t_soltetec (nombre, clave) values (?, ?)", "Luis", "L2"));
		assertEquals(3, dm.executeInsert("insert into t_soltetec (cantidad) values (?)", 7));
		assertEquals(4, dm.executeInsert("insert into t_soltetec (cantidad, monto) values (?, ?)", 1, 2));
		// With an explicit id the return value is still that id, and the next insert continues
		// from 6.
		assertEquals(5, dm.executeInsert("insert into t_soltetec (id, cantidad, monto) values (?, ?, ?)", 5, 1, 2));
		assertEquals(6, dm.executeInsert("insert into t_soltetec (id, cantidad, monto, clave) values (?, ?, ?, ?)", 6, 1, 2, 3));
		assertEquals("Ana", dm.executeQueryStr("select nombre from t_soltetec where id=1"));

		// The extra trailing null beyond the single placeholder is expected not to change the
		// result of one updated row.
		assertEquals(1, dm.executeUpdate("update t_soltetec set clave=? where id=1", "A1", null));
		assertEquals(1, dm.executeUpdate("update t_soltetec set clave=? where nombre=?", "A2", "Ana"));
		// With no where clause the count is every row inserted above: six.
		assertEquals(6, dm.executeUpdate("update t_soltetec set monto=?", 10.5));
		// The double 7.0 matches the int cantidad of the third row.
		assertEquals(1, dm.executeUpdate("update t_soltetec set monto=? where cantidad=?", 20.0, 7.0));
		assertEquals(1, dm.executeUpdate("update t_soltetec set monto=? where clave=?", 30.0, "L2"));
		assertEquals(1, dm.executeUpdate("update t_soltetec set cantidad=? where id=?", 9, 2));
		assertEquals(1, dm.executeUpdate("update t_soltetec set clave=? where id=?", "B", 2));
		assertEquals(1, dm.executeUpdate("update t_soltetec set monto=? where id=?", 40.0, 3));
		assertEquals(1, dm.executeUpdate("update t_soltetec set clave=?, nombre=? where id=?", "C", "Eva", 4));
		// Row 5 holds monto 10.5 from the update of all rows, and adding 1+2+3 gives 16.5, which
		// is checked below.
		assertEquals(1, dm.executeUpdate("update t_soltetec set monto=monto+?+?+? where id=?", 1.0, 2.0, 3.0, 5));
		assertEquals(1, dm.executeUpdate3("update t_soltetec set clave=?, nombre=? where nombre=?", "D", "Luisa", "Luis"));
		assertEquals(1, dm.executeUpdatePrepStmt("update t_soltetec set nombre=? where id=?", "Seis", 6));
		assertEquals(6, dm.executeUpdate("update t_soltetec set cantidad=?", 1));

		// A delta of 0 demands an exact match, which 10.5 + 6 gives in binary floating point.
		assertEquals(16.5, dm.executeQueryDouble("select monto from t_soltetec where id=?", 5), 0);
		assertEquals("D", dm.executeQueryStr("select clave from t_soltetec where nombre=?", "Luisa"));
		assertEquals("Seis", dm.executeQueryStr("select nombre from t_soltetec where id=?", 6));
	}

	@Test
	public void D2_failingStatementIsLoggedAndGivesZero() {
		StringWriter log = new StringWriter();
		// SimpleLayout prints each event as its level, a dash and the message, which is the shape
		// the last assertion searches for.
		Logger.getRootLogger().addAppender(new WriterAppender(new SimpleLayout(), log));
		// Each call targets a missing table. The helpers are expected to return 0 or null instead
		// of throwing, and to log the server message at ERROR level.
		assertEquals(0, dm.executeUpdate("update t_missing set x=?", "a"));
		assertEquals(0, dm.executeInsert("insert into t_missing (x) values (?)", 1));
		assertEquals(0, dm.executeQueryInt("select count(*) from t_missing"));
		assertNull(dm.executeQueryStr("select x from t_missing"));
		assertTrue(log.toString(), log.toString().contains("ERROR - Table 'test.t_missing' doesn't exist"));
	}

	@Test
	public void D3_reads() {
		// Three rows get ids 1 to 3. Two of them share clave X, and the amounts add up to 60.5.
		dm.executeUpdate("insert into t_soltetec (nombre, clave, monto, cantidad) values "
				+ "('Ana','X',10.5,2), ('Luis','X',20,3), ('Eva','Y',30,4)");
		assertEquals(3, dm.executeQueryInt("select count(*) from t_soltetec"));
		assertEquals(2, dm.executeQueryInt("select count(*) from t_soltetec where clave=?", "X"));
		assertEquals(1, dm.executeQueryInt("select count(*) from t_soltetec where clave=? and nombre=?", "X", "Ana"));
		// A trailing null after the bound value is expected to be ignored, giving the same 2 as
		// the line before.
		assertEquals(2, dm.executeQueryInt("select count(*) from t_soltetec where clave=?", "X", null));
		assertEquals(1, dm.executeQueryInt("select count(*) from t_soltetec where clave=? and nombre in (?, ?)", "X", "Ana", "Eva"));
		// executeQueryInt returns the first column of the first row, not just counts: the cantidad
		// of id 2 is 3.
		assertEquals(3, dm.executeQueryInt("select cantidad from t_soltetec where id=?", 2));
		assertEquals(3, dm.executeQueryInt("select count(*) from t_soltetec where id in (?, ?, ?)", 1, 2, 3));
		// The string 3 is compared with the int column through the database's own conversion.
		assertEquals("Luis", dm.executeQueryStr("select nombre from t_soltetec where clave=? and cantidad=?", "X", "3"));
		// executeQueryStrUnion joins the selected columns of the row with one space.
		assertEquals("Ana X", dm.executeQueryStrUnion("select nombre, clave from t_soltetec where id=?", "1"));
		// All three amounts are above zero, so the sum is 10.5 + 20 + 30 = 60.5.
		assertEquals(60.5, dm.executeQueryDouble("select sum(monto) from t_soltetec where monto>?", "0", null), 0);
		assertArrayEquals(new String[] {"Eva", "Y"},
				dm.executeQueryStr2("select nombre, clave from t_soltetec where nombre=?", "Eva"));
		assertArrayEquals(new String[] {"Eva", "Y", "4"},
				dm.executeQueryStr3("select nombre, clave, cantidad from t_soltetec where nombre=?", "Eva"));
		// No matching row gives null rather than an array of empty strings.
		assertNull(dm.executeQueryStr2("select nombre, clave from t_soltetec where nombre=?", "Nadie"));
		// Each element is a String[] of one row's columns in select order, so index 1 holds the
		// row with id 2.
		ArrayList lista = dm.executeQueryArr2("select id, nombre from t_soltetec order by id");
		assertEquals(3, lista.size());
		assertArrayEquals(new String[] {"2", "Luis"}, (String[]) lista.get(1));
		assertEquals("2026-03-01", dm.executeQueryDate("select date('2026-03-01')").toString());

		String sqlCount = "select count(*) from t_soltetec where clave=?";
		// With two matches the message carries the count and the identifier. For the single Y row
		// the test expects only the fixed error prefix.
		assertEquals("Se tienen 2 registros con el mismo identificador: X", dm.countRegIdentificador(sqlCount, "X"));
		assertEquals("Error(es) con la consulta: ", dm.countRegIdentificador(sqlCount, "Y"));
	}

	@Test
	public void D4_datesComputedByTheDatabase() {
		// gDateMysql turns day/month/year text into year-month-day. Input already in that form
		// yields an empty string.
		assertEquals("2026-01-31", dm.gDateMysql("31/01/2026"));
		assertEquals("", dm.gDateMysql("2026-01-31"));
		// Month arithmetic is done by the database, which clamps a day 31 to the last day of a
		// shorter month, both for one month and for three.
		assertEquals("2026-02-28", dm.qryAddIntervalMonth("2026-01-31").toString());
		assertEquals("2026-04-30", dm.qryAddIntervalMonth("2026-01-31", 3).toString());
		assertEquals("2027-01-31", dm.qryAddIntervalYear("2026-01-31").toString());
		assertEquals("2028-01-31", dm.qryAddIntervalYear("2026-01-31", 2).toString());
		assertEquals("2026-02-01", dm.qryAddIntervalDay("2026-01-31").toString());
		assertEquals("2026-02-10", dm.qryAddIntervalDay("2026-01-31", 10).toString());
		assertEquals(1, dm.qryExtractMonth("2026-01-31"));
		assertEquals(31, dm.qryExtractDay("2026-01-31"));
		assertEquals(2026, dm.qryExtractYear("2026-01-31"));
		// Only the year and month parts count: November to February gives 3, even though the days
		// make the span shorter than three whole months.
		assertEquals(3, dm.qryPeriodDiffMonths("2025-11-20", "2026-02-01"));

		// The java.sql.Date overloads must give the same results as the string forms above.
		java.sql.Date fecha = java.sql.Date.valueOf("2026-01-31");
		assertEquals("2026-02-28", dm.qryAddIntervalMonth(fecha).toString());
		assertEquals("2026-04-30", dm.qryAddIntervalMonth(fecha, 3).toString());
		assertEquals("2027-01-31", dm.qryAddIntervalYear(fecha).toString());
		assertEquals("2028-01-31", dm.qryAddIntervalYear(fecha, 2).toString());
		assertEquals("2026-02-01", dm.qryAddIntervalDay(fecha).toString());
		assertEquals("2026-02-10", dm.qryAddIntervalDay(fecha, 10).toString());
		assertEquals(1, dm.qryExtractMonth(fecha));
		assertEquals(31, dm.qryExtractDay(fecha));
		assertEquals(2026, dm.qryExtractYear(fecha));
		assertEquals(3, dm.qryPeriodDiffMonths(java.sql.Date.valueOf("2025-11-20"), java.sql.Date.valueOf("2026-02-01")));

		// Today is taken from the database clock, so the comparison does not depend on the JVM's
		// date or time zone.
		String hoy = dm.executeQueryStr("select curdate()");
		assertEquals(0, dm.qryPeriodDiffMonthsToNow(hoy));
		// A negative interval moves back one year, and the Date it returns feeds the month
		// difference, which gives 12.
		assertEquals(12, dm.qryPeriodDiffMonthsToNow(dm.qryAddIntervalYear(hoy, -1)));
	}
}
