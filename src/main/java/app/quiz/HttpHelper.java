/*
 * Fetches the text of a URL in one static call, choosing a plain read when no parameters are given
 * and a form-encoded POST otherwise. A static initializer installs an AuthenticationProvider as
 * the JVM-wide default Authenticator when the class loads, so it is in place before any fetch
 * opens a connection. The parameter list alternates names and values, and every response line is
 * returned followed by "\n". Any failure, checked or not, leaves fetchContent unwrapped through
 * rethrow, although the method declares no exceptions.
 */
package app.quiz;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

abstract class HttpHelper {
 
  private static boolean authRequested = false;
  
  //
  // this static block lets the JRE supply user-name and password
  // for server authentication
  //
  static {
    // setDefault is process-wide, so this replaces any Authenticator installed earlier for every
    // URL connection in the JVM.
    Authenticator.setDefault(new AuthenticationProvider());
    authRequested = false;
  }  
  /**
   * 根据url获得网页内容
   */
  static String fetchContent( String path, ArrayList nameValuePairs ) {
    try {
      // A null or empty list selects the plain read through url.getContent(); any other list
      // selects the POST branch.
      if( nameValuePairs == null || nameValuePairs.isEmpty() ) {
        URL url = new URL(path);
        Object value = url.getContent();
        // The type getContent returns depends on the content handler chosen for the response; only
        // an InputStream is accepted, and anything else becomes an exception that rethrow passes
        // to the caller.
        if ( value instanceof InputStream ) {
          // No charset is named here, so this branch decodes with the platform default, while the
          // POST branch decodes Big5.
          BufferedReader input = new BufferedReader( new InputStreamReader((InputStream)value) );
          StringBuffer buffer = new StringBuffer();
                
          String line;
          // readLine drops each line terminator and the loop appends "\n" instead, so a response
          // of "a\r\nb" comes back as "a\nb\n".
          while ( (line = input.readLine()) != null ) { buffer.append(line).append("\n"); }
          input.close();
          return buffer.toString();
        } else {
          throw new Exception( "GetURLContent()：" + " url.getContent() 未傳回" + " an " + InputStream.class.getSimpleName() + " instance");
        }
      } else {
        URL url = new URL(path);
        Object urlConnection = url.openConnection();
        // Only HTTP connections can be posted to; a URL such as a file URL ends in the exception
        // below.
        if ( urlConnection instanceof HttpURLConnection ) {
          HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
          httpConnection.setDoOutput(true);
          httpConnection.setDoInput(true);
          httpConnection.setUseCaches(false);
          httpConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
          
          //
          // Post Request:
          // the following code constructs
          // posting statements
          StringBuffer postBuffer = new StringBuffer();
          String nameValuePair;
          String content = "";
          String line;
          DataOutputStream outStream;
          BufferedReader input;
          
          // Even indexes are names followed by "=", odd indexes are values followed by "&" unless
          // last: ["id","7","pw","x"] gives "id=7&pw=x", and an odd count such as ["id","7","pw"]
          // leaves a trailing "pw=".
          for ( int i = 0; i < nameValuePairs.size(); i=i+1 ) {
            // Each element is cast to String, so a non-String entry throws ClassCastException,
            // which rethrow passes on to the caller.
            nameValuePair = URLEncoder.encode( (String)(nameValuePairs.get(i)), "BIG5" );
            postBuffer.append( nameValuePair );
            
            if ( i % 2 == 0 )
              postBuffer.append( "=" );
            else if ( i < (nameValuePairs.size()-1) )
              postBuffer.append( "&" );
          }
          
          content = postBuffer.toString();

          // URLEncoder output is pure ASCII, so the character count equals the byte count that
          // writeBytes sends.
          httpConnection.setRequestProperty("Content-Length", Integer.toString( content.length() ) );
          // The method must be set before getOutputStream opens the connection; once connected,
          // setRequestMethod throws ProtocolException.
          httpConnection.setRequestMethod("POST"); // Post Method must be set to
          // "POST", default is "GET"
          outStream =new DataOutputStream( httpConnection.getOutputStream() );
          // writeBytes sends the low byte of each char, which is lossless here because the encoded
          // content is ASCII.
          outStream.writeBytes(content);
          outStream.flush();
          outStream.close();
          
          Thread.sleep( 0 );
          
          // The response is decoded as Big5 whatever the server's Content-Type header says.
          input = new BufferedReader( new InputStreamReader( httpConnection.getInputStream(), "Big5" ) );
          
          StringBuffer staBuffer = new StringBuffer();
          // The finally block closes the reader even when reading fails partway.
          try {
            while( ( line =input.readLine()) != null ) {
              staBuffer.append(line).append("\n");
            }
          } finally {
            input.close();
          }
          return staBuffer.toString();
        } else {
          throw new Exception( "GetURLContent()：" + " url.openConnection() 未傳回" + "  " + HttpURLConnection.class.getSimpleName() + " instance");
        }
      }
    } catch (Throwable e ) {
      // The throw keyword tells the compiler this branch never returns normally; rethrow itself
      // throws before anything is returned.
      throw rethrow( e );
    } 
  }//static String fetchContent( ....... )

  //rethrows any throwable, checked or not, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T {
    // The cast is unchecked and erased at run time, so the original Throwable, for example an
    // IOException, is thrown as it is without being wrapped.
    throw (T) thrown;
  }
}
