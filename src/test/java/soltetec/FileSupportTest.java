/*
 * Exercises FileSupport on a fresh temporary folder per test, which setUp fills with five small
 * files whose contents are their own names. The tests cover listing and counting by name filter,
 * the thumbnail query string, copying, renaming, filtered deletion with its XML summary, file-name
 * helpers, and the session timeout read from a request parameter. names() returns the folder's
 * contents sorted, so the checks do not depend on the order the file system lists them in.
 */
package soltetec;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** S1 to S4 of JOBS.md, on a temporary folder. */
public class FileSupportTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final FileSupport fs = new FileSupport();
	private String dir;

	@Before
	public void setUp() throws Exception {
		dir = tmp.getRoot().getPath();
		// Storing each name as the file's content lets the copy check compare the bytes with the
		// source's name.
		for (String name : new String[] {"foto1.jpg", "foto1_Playa.jpg", "foto2.png", "foto2_Casa.png", "doc.txt"})
			Files.write(new File(dir, name).toPath(), name.getBytes());
	}

	private String[] names() {
		String[] names = tmp.getRoot().list();
		Arrays.sort(names);
		return names;
	}

	@Test
	public void S1_listing() throws Exception {
		ArrayList list = fs.getListFiles(dir, "foto");
		// Sorted before comparing because the order of the returned names is not fixed.
		Collections.sort(list);
		assertEquals(Arrays.asList("foto1.jpg", "foto1_Playa.jpg", "foto2.png", "foto2_Casa.png"), list);
		assertEquals(2, fs.countFiles(dir, "foto2"));
		// A folder that does not exist gives 0 and an empty list, not an exception.
		assertEquals(0, fs.countFiles(dir + "/falta", "foto"));
		assertEquals(0, fs.getListFiles(dir + "/falta", "foto").size());
		assertEquals("<lista><file>doc.txt</file></lista>", fs.listFilesxml(dir, ".txt"));
		assertNull(fs.listFilesxml(dir + "/falta", ".txt"));
		assertNull(fs.listFiles(dir, ".txt"));

		File album = tmp.newFolder("album");
		Files.write(new File(album, "foto1.jpg").toPath(), new byte[1]);
		Files.write(new File(album, "foto1_Playa.jpg").toPath(), new byte[1]);
		// A base file and its name_suffix copy form one entry: file_ is the base name, rename_ is
		// the suffixed name, and title_ is the text after the underscore plus the extension.
		assertEquals("&file_0=foto1.jpg&rename_0=foto1_Playa.jpg&title_0=Playa.jpg",
				fs.listThumbails(album.getPath(), "foto"));
		// getContumbails reports the entries of the latest listThumbails call: 1 here, and 2 for
		// the main folder below.
		assertEquals(1, fs.getContumbails());
		String all = fs.listThumbails(dir, "foto");
		assertEquals(2, fs.getContumbails());
		// Each entry's index is matched with a digit pattern because the listing order may differ.
		assertTrue(all, all.matches(".*&file_\\d=foto2.png&rename_\\d=foto2_Casa.png&title_\\d=Casa.png.*"));
	}

	@Test
	public void S2_copyRenameDelete() throws Exception {
		assertTrue(fs.copyFile(dir + "/doc.txt", dir + "/copia.txt"));
		assertEquals("doc.txt", new String(Files.readAllBytes(new File(dir, "copia.txt").toPath())));
		assertTrue(fs.renameFile("copia.txt", "otra.txt", dir));
		// A missing source or an empty name makes renameFile return false.
		assertFalse(fs.renameFile("falta.txt", "x.txt", dir));
		assertFalse(fs.renameFile("", "x.txt", dir));
		assertTrue(fs.renameFile(new File(dir, "otra.txt"), "tercera.txt", dir));
		assertTrue(new File(dir, "tercera.txt").exists());
		fs.deleteFile(dir, "tercera.txt");
		assertArrayEquals(new String[] {"doc.txt", "foto1.jpg", "foto1_Playa.jpg", "foto2.png", "foto2_Casa.png"}, names());

		// The filter foto2 with 1 removes the two names starting with it. The filter .jpg with 2
		// then removes the two jpg files, leaving only doc.txt.
		assertEquals("<valid>true</valid><result>Se eliminaron:2 archivos temporales del sistema.</result><faildelete></faildelete>",
				fs.deleteFilterStart(dir, "foto2", 1));
		assertEquals("<valid>true</valid><result>Se eliminaron:2 archivos temporales del sistema.</result><faildelete></faildelete>",
				fs.deleteFilterStart(dir, ".jpg", 2));
		assertArrayEquals(new String[] {"doc.txt"}, names());
		// With 0 and doc, the new temp1.pdf is removed while doc.txt stays, so one file is
		// counted.
		Files.write(new File(dir, "temp1.pdf").toPath(), new byte[1]);
		assertEquals("<valid>true</valid><result>Se eliminaron:1 archivos temporales del sistema.</result><faildelete></faildelete>",
				fs.deleteFilterStart(dir, "doc", 0));
		assertArrayEquals(new String[] {"doc.txt"}, names());
		// When nothing matches, valid stays true and result is empty; a missing folder gives null.
		assertEquals("<valid>true</valid><result></result><faildelete></faildelete>", fs.deleteFilterStart(dir, "x", 1));
		assertNull(fs.deleteFilterStart(dir + "/falta", "x", 1));

		// A folder that holds a subfolder is not deleted, and its name is reported inside
		// faildelete.
		tmp.newFolder("sub", "hijo");
		assertTrue(fs.deleteFilterStart(dir, "sub", 1).contains("<faildelete>\n Fallo eliminacion de archivos: \nsub</faildelete>"));
	}

	@Test
	public void S3_fileNames() {
		assertEquals("c.txt", FileSupport.getRealFileName("a/b/c.txt"));
		assertEquals("c.txt", FileSupport.getRealFileName("a/b/c.txt", false));
		// With true the directories are kept, joined with the platform separator.
		assertEquals("a" + File.separator + "b" + File.separator + "c.txt", FileSupport.getRealFileName("a/b/c.txt", true));
		// Names are lower-cased and spaces become underscores, while dots other than the last are
		// kept.
		assertEquals("mi_foto.jpg", fs.getDepureNameFile("Mi Foto.JPG"));
		assertEquals("mi.foto_2.png", fs.getDepureNameFile("Mi.Foto 2.png"));
		assertEquals("", fs.getDepureNameFile(""));
		assertEquals("png", fs.getExtFile("a.b.PNG"));
		assertEquals("", fs.getExtFile("sinext"));
		// Only backslash separators are recognised. The last folder comes back upper-cased, and a
		// forward-slash path gives an empty string.
		assertEquals("FOTOS", fs.getLastDir("C:\\web\\fotos\\a.jpg"));
		assertEquals("", fs.getLastDir("fotos/a.jpg"));
		assertTrue(fs.extValidImageFile("a.JPEG"));
		assertFalse(fs.extValidImageFile("a.txt"));
		assertFalse(fs.extValidImageFile("sinext"));
		assertEquals("foto.1", fs.getOnlyNameFile("Foto.1.JPG"));
		assertEquals("", fs.getOnlyNameFile("sinext"));
	}

	@Test
	public void S4_sessionTimeout() {
		HttpServletRequest request = mock(HttpServletRequest.class);
		HttpSession session = mock(HttpSession.class);
		when(request.getSession()).thenReturn(session);
		// The four calls read 600, 5000, no value and 0 in turn. Only 600 is applied; the other
		// three fall back to 1800 seconds.
		when(request.getParameter("time")).thenReturn("600", "5000", null, "0");
		fs.intervalSession(request);
		fs.intervalSession(request);
		fs.intervalSession(request);
		fs.intervalSession(request);
		verify(session).setMaxInactiveInterval(600);
		verify(session, times(3)).setMaxInactiveInterval(1800);
	}
}
