/*
 * Directory listing, filtering, deletion, copying and renaming helpers, plus filename parsing and
 * a servlet session-timeout setter. Most listing methods build an anonymous FilenameFilter over
 * the prefix argument and pass it to File.list, treating a missing directory or a null listing as
 * empty. listThumbails pairs thumbnail files with their titled counterparts into a query-string
 * fragment and records the pair count in contumbails, which getContumbails reads afterwards, so it
 * must be called first.
 */
package soltetec;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class FileSupport
{
	/**
	 * Pair count from the most recent listThumbails call; reset to 0 at the start of each call.
	 */
	private int contumbails=0;
    public ArrayList getListFiles(String directoryName,String prefix) throws IOException
    {
		ArrayList list=new ArrayList();
        File dir = new File(directoryName);
		if (dir.exists())	// si existe el directorio
		{
			FilenameFilter filter = new FilenameFilter()
			{
				public boolean accept(File dir, String name)
				{
					return name.startsWith(prefix);
				}
			};

			// File.list returns null when the path is not a readable directory, which leaves the
			// list empty.
			String[] children = dir.list(filter);
			if (children == null)
			{
				// Either dir does not exist or is not a directory
			}
			else
			{
				for (int i=0; i<children.length; i++)
				{
					list.add(children[i]);
				}
			}
		}
		return list;
    }
	public int countFiles(String directoryName,String prefix) throws IOException
    {
		int result =0;
        File dir = new File(directoryName);
		if(dir.exists())	// si existe el directorio
		{
			FilenameFilter filter = new FilenameFilter()
			{
				public boolean accept(File dir, String name)
				{
					return name.startsWith(prefix);
				}
			};


			String[] children = dir.list(filter);
			if (children == null)
			{
				// Either dir does not exist or is not a directory
			}
			else
			{
				result=children.length;
			}
		}
		return result;
    }

    /**
     * Despite the parameter name, matching is by suffix; returns null when the directory is
     * missing, otherwise a <lista> element that is empty when nothing matches.
     */
    public String listFilesxml(String directoryName,String prefix) throws IOException
    {
		String result=null;
        File dir = new File(directoryName);
		if(dir.exists())	// si existe el directorio
		{
			FilenameFilter filter = new FilenameFilter()
			{
				public boolean accept(File dir, String name)
				{
					return name.endsWith(prefix);
				}
			};


			String[] children = dir.list(filter);
			if (children == null)
			{
				// Either dir does not exist or is not a directory
			}
			else
			{
				result="<lista>";
				for (int i=0; i<children.length; i++)
				{
					// Get filename of file or directory
					String filename = children[i];
					result+="<file>"+filename+"</file>";
				}
				result+="</lista>";
			}
		}
		return result;
    }

    /**
     * Only prints each matching path; result is never assigned, so the return value is null.
     */
    public String listFiles(String directoryName,String prefix) throws IOException
    {
		String result=null;
        File dir = new File(directoryName);
		if(dir.exists())	// si existe el directorio
		{
			FilenameFilter filter = new FilenameFilter()
			{
				public boolean accept(File dir, String name)
				{
					return name.endsWith(prefix);
				}
			};


			String[] children = dir.list(filter);
			if (children == null)
			{
				// Either dir does not exist or is not a directory
			}
			else
			{
				for (int i=0; i<children.length; i++)
				{
					// Get filename of file or directory
					String filename = children[i];
					msg("complete listFiles = "+directoryName+"/"+filename);
				}
			}
		}
		return result;
    }
    /**
     * Returns a fragment of &file_k, &rename_k and &title_k parameters; for prefix "img" with
     * files "img1.jpg" and "img1_Beach.png" it yields
     * "&file_0=img1.png&rename_0=img1_Beach.png&title_0=Beach.png".
     */
    public String listThumbails(String directoryName,String prefix) throws IOException
    {
		String result="";
		contumbails=0;
		int i=0,k=0,npos=0,n=0;
		int pos=prefix.length();
		ArrayList lista=new ArrayList();
        File dir = new File(directoryName);
		if(dir.exists())	// si existe el directorio
		{
			FilenameFilter filter = new FilenameFilter()
			{
				public boolean accept(File dir, String name)
				{
					return name.startsWith(prefix);
				}
			};


			String[] children = dir.list(filter);
			if (children == null)
			{
				// Either dir does not exist or is not a directory
			}
			else
			{
				for (i=0;i<children.length;i++)
				{
					String filename = children[i];
					String temp=filename.substring(pos);
					// A name counts as a thumbnail when the part after the prefix has no
					// underscore, or one only at its first position; its name without extension is
					// kept as the base.
					if(temp.indexOf("_")<=0) // es thumbail
					{
						lista.add(filename.substring(0, filename.lastIndexOf(".")));
					}
				}
				for (n=0;n<lista.size();n++)
				{
					String name=""+lista.get(n);
					npos=name.length();
					for (i=0; i<children.length; i++)
					{
						String filename = children[i];
						// The extension comes from the titled file, not from the thumbnail.
						String file=name+"."+this.getExtFile(filename);
						String temp=filename.substring(pos);
						// Only titled files, with an underscore after the first character of the
						// remainder, can pair with a base.
						if(temp.indexOf("_")<=0) continue;
						// Matches by leading characters, so base "img1" also pairs with
						// "img10_x.png" if that one is listed first; the break keeps at most one
						// pair per base.
						if(name.equals(filename.substring(0, npos)))
						{
							result+="&file_"+k+"="+file;
							result+="&rename_"+k+"="+filename;
							result+="&title_"+k+"="+temp.substring(temp.indexOf("_")+1);
							k++;
							contumbails++;
							break;
						}
					}
				}
			}
		}
		return result;
    }

    public void deleteFile(String directoryName,String filename)
    {
        File dir = new File(directoryName);
		if(dir.exists())	// si existe el directorio
		{
			// Delete a file
			boolean success = (new File(directoryName+"/"+filename)).delete();
			// Failure is only logged; callers get no result.
			if (!success) 
			{
				msg("deleteFilterStart  Deletion failed = "+filename);
			}
		}
    }
    public String deleteFilterStart(String directoryName,String prefix,int start) throws IOException
    {
		String result=null;
		String faildelete="";
        int contDel=0;
        int contSerie=0;
        File dir = new File(directoryName);
		boolean exists=dir.exists();
		if(exists)	// si existe el directorio
		{
			FilenameFilter filter=null;
			// start 0 deletes names not starting with prefix, 1 those starting with it, 2 those
			// ending with it; any other value leaves the filter null, so every entry is listed and
			// deleted.
			if(start==0)
			{
				filter = new FilenameFilter()
				{
					public boolean accept(File dir, String name)
					{
						return !name.startsWith(prefix);
					}
				};
			}

			if(start==1)
			{
				filter = new FilenameFilter()
				{
					public boolean accept(File dir, String name)
					{
						return name.startsWith(prefix);
					}
				};
			}
			else if(start==2)
			{
				filter = new FilenameFilter()
				{
					public boolean accept(File dir, String name)
					{
						return name.endsWith(prefix);
					}
				};
			}
			String[] children = dir.list(filter);
			if (children == null)
			{
				// Either dir does not exist or is not a directory
			}
			else
			{
				for (int i=0; i<children.length; i++)
				{
					String filename = children[i];
					// Delete a file
					boolean success = (new File(directoryName+"/"+filename)).delete();
					if (!success) 
					{
						msg("deleteFilterStart  Deletion failed = "+filename);
						// The separator is decided by the position in the listing, not by the
						// count of earlier failures.
						if(i>0)faildelete +=", ";
						// Inserts a line break before every sixth failed name, so failures appear
						// in rows of five.
						if(contSerie>4)
						{
							faildelete +="\n";
							contSerie=0;
						}
						faildelete +=filename;
						contSerie++;
					}
					else
					{
						contDel++;
					}
				}
			}
			if(contDel>0) result="Se eliminaron:"+contDel+" archivos temporales del sistema.";
			else result="";
			if(faildelete.length()>0)faildelete="\n Fallo eliminacion de archivos: \n"+faildelete;
			// The XML fragment is returned whenever the directory exists; a missing directory
			// returns null.
			result ="<valid>true</valid><result>"+result+"</result>"
			       +"<faildelete>"+faildelete+"</faildelete>";
		}
		return result;
    }


    public boolean copyFile(String fileIn,String fileOut) throws IOException
    {
        // Always true when it returns; an I/O failure surfaces as an IOException instead.
        boolean result=true;
		byte[] data=new byte[1024];
		int len;
		BufferedInputStream bis=new BufferedInputStream(new DataInputStream(new FileInputStream(fileIn)));
		BufferedOutputStream bos = new BufferedOutputStream(new DataOutputStream(new FileOutputStream(fileOut)));
		// Copies through a 1024-byte buffer, writing only the len bytes each read fills.
		while((len=bis.read(data)) != -1)
		{
			bos.write(data,0,len);
		}
		bos.flush();
		bos.close();
		bis.close();

 		return result;
	 }

    public boolean renameFile(String oldname,String newname,String directoryName) throws IOException	
	{
		boolean success=false;
        // File (or directory) to be moved
		if(oldname !=null && oldname.length()>0 && newname != null && newname.length()>0)
		{
			File file = new File(directoryName+"/"+oldname);
			// Destination file
			File file2 = new File(directoryName+"/"+newname);

			// File.renameTo reports failure as false rather than throwing.
			success = file.renameTo(file2);
			if (!success)
			{
				// File was not successfully renamed
				msg("FileSupport renameFile: File was not successfully renamed");
			}
		}
		return success;
	}
    public boolean renameFile(File file, String newname,String directoryName) throws IOException	
	{

		boolean success=false;
        // File (or directory) to be moved
		if(file !=null && newname != null && newname.length()>0)
		{
			// Destination file
			File file2 = new File(directoryName+"/"+newname);
			// Move file into the given directory
			success = file.renameTo(file2);
			if (!success)
			{
				// File was not successfully renamed
				msg("FileSupport renameFile: File was not successfully renamed");
			}
		}
		return success;
	}

	public static String getRealFileName(String file)
	{
		String ret=file;
		// Normalizes '/' to the platform separator, then keeps the last token, so "a/b/c.txt"
		// gives "c.txt" and "a/b/" gives "b"; a string with no tokens, such as "/", is returned
		// unchanged.
		String aux=file.replace('/',File.separator.charAt(0));
		StringTokenizer st=new StringTokenizer(aux,File.separator);
		while(st.hasMoreTokens() )
		{
			ret=st.nextToken();
		}
		return ret;
	}

	public static String getRealFileName(String file,boolean full)
	{
		String ret=file;
		String aux=file.replace('/',File.separator.charAt(0));
		// With full set, the whole normalized path is returned instead of its last segment.
		if(!full)
		{
			StringTokenizer st=new StringTokenizer(aux,File.separator);
			while(st.hasMoreTokens() )
			{
				ret=st.nextToken();
			}
			return ret;
		
		}
		else ret=aux;
		return ret;
    }

    /**
     * Lowercases and replaces spaces with underscores while keeping the extension: "My Photo.JPG"
     * becomes "my_photo.jpg", and "readme" becomes "readme." because the empty extension still
     * gets a dot.
     */
    public String getDepureNameFile(String nom_file)
    {
		String nameFile="";
        // getExtFile returns "" for null, so this line is reached before the null check without
        // failing.
        String ext_file= "."+this.getExtFile(nom_file);
		if(nom_file !=null && nom_file.length()>0)
		{
			if(nom_file.indexOf(".")>0)
				nom_file=nom_file.substring(0,nom_file.lastIndexOf("."));
			nom_file+=ext_file;
			nom_file=nom_file.replace(' ', '_');
			nameFile=nom_file.toLowerCase();
		}
		return nameFile;
	}

    public String getExtFile(String nom_file)
    {
		String ext_file="";
		if(nom_file !=null && nom_file.length()>0)
		{
			// Takes the text after the last dot, so "archive.tar.GZ" gives "gz".
			if(nom_file.lastIndexOf(".")>=0)// tiene extencion
				ext_file=nom_file.substring(nom_file.lastIndexOf(".")+1,nom_file.length()).toLowerCase();
		}
		return ext_file;
	}

	public String getLastDir(String nom_file)
	{
			String directoryName="";
		if(nom_file !=null && nom_file.length()>0)
		{
			// Expects backslash separators and returns the parent folder in upper case:
			// "C:\docs\img\a.jpg" gives "IMG", while "C:\a.jpg" gives "" because no second
			// backslash remains.
			if(nom_file.indexOf("\\")>0)
			{
				nom_file=nom_file.substring(0,nom_file.lastIndexOf("\\"));
				if(nom_file.indexOf("\\")>0)
					directoryName=nom_file.substring(nom_file.lastIndexOf("\\")+1);
			}
		}
		return directoryName.toUpperCase();
	}
	

	/**
	 * Case-insensitive check against jpg, png, gif and jpeg; a name with no extension or a null
	 * name returns false.
	 */
	public boolean extValidImageFile(String nom_file)
    {
		boolean result=false;
		String[] arExt={"jpg","png","gif","jpeg"};

        String ext_file= null;
		if(nom_file !=null && nom_file.length()>0)
		{
			if(nom_file.lastIndexOf(".")>=0)// tiene extencion
				ext_file=nom_file.substring(nom_file.lastIndexOf(".")+1,nom_file.length()).toLowerCase();
			if(ext_file != null && ext_file.length()>0)
			{
				for(int index=0;index<arExt.length;index++)
				{
					if(ext_file.equals(arExt[index]))
					{
						result=true;
						return result;
					}
				}
			}
		}
		return result;
	}

	public String getOnlyNameFile(String nom_file)
    {
		String name="";
		if(nom_file !=null && nom_file.length()>0)
		{
			// Returns "" when there is no dot or the only dot is at position 0, as in ".hidden".
			if(nom_file.lastIndexOf(".")>0)// tiene extencion
				name=nom_file.substring(0,nom_file.lastIndexOf(".")).toLowerCase();
		}
		return name;
	}	

	public void intervalSession(HttpServletRequest request)
	{
        HttpSession session=request.getSession();//verifica inpactividad 30 min.
        int defaultTime=1800;
        // The time parameter is in seconds; values of 0 or below, or above 1800 (30 minutes), fall
        // back to 1800.
        int timeout=getParam(request,"time",defaultTime);
        if(timeout<=0 || timeout>defaultTime) timeout=defaultTime;
        session.setMaxInactiveInterval(timeout);
	}

	private int getParam(HttpServletRequest request,String param,int def)
	{
		String parameter=request.getParameter(param);

		// A missing, empty or literal "null" parameter gives the default; any other non-numeric
		// text makes parseInt throw NumberFormatException.
		if(parameter==null || "".equals(parameter)) return def;
 		if("null".equals(parameter)) 
			return def;
 		else 
			return Integer.parseInt(parameter);
	}

    private void msg(String text)
	{
		 System.out.println(text);
	}

	public int getContumbails()
	{
		return contumbails;
	}
}
