/*
 * Opens URL connections for the AIS client, returning either a plain URLConnection or, for http
 * and https URLs only, an HttpURLConnection. createHTTPConnectionInstance checks the protocol and
 * then delegates to createConnectionInstance, which calls URL.openConnection. One static
 * SSLSocketFactory field is shared by every call and is built lazily through
 * createSocketFactoryInstance. The socket factory builders catch their checked exceptions, log
 * them at FINEST on the "AISClient" logger and return null, so callers test for null instead of
 * catching. All members are static and the constructor is private, so the class cannot be
 * instantiated from outside.
 */
package com.oracle.e1.aisclient;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class E1ConnectionFactory
{

    /**
     * Compared case-insensitively against URL.getProtocol(), so "HTTP" or "Https" also match these
     * two constants.
     */
    private static final String HTTP_CONNECTION_URL_PROTOCOL = "http";
    private static final String SECURE_HTTP_CONNECTION_URL_PROTOCOL = "https";
    
    /**
     * Static, so one factory is shared by every connection this class configures. It stays null
     * until first built, and because a failed build returns null, the next call tries again.
     */
    private static SSLSocketFactory sslFactory;
    private E1ConnectionFactory()
    {
    }

    /**
     * URL.openConnection only creates the connection object and does not contact the server until
     * connect or a stream getter is called. The same object is returned, so callers can still set
     * request properties on it. An IOException from openConnection propagates to the caller.
     */
    public static URLConnection createConnectionInstance(URL url) throws IOException
    {
        //== Initialize.
        final boolean PASSTHROUGH_SSL_IS_TESTING = false;
        
        //== Open the connection.
        URLConnection urlConnection = url.openConnection();
        
        if (PASSTHROUGH_SSL_IS_TESTING && urlConnection instanceof HttpsURLConnection) {
            if (sslFactory == null) {
                sslFactory = createSocketFactoryInstance();
            }
            if (sslFactory != null) {
                HttpsURLConnection secureConnection = (HttpsURLConnection) urlConnection;
                secureConnection.setSSLSocketFactory(sslFactory);
            }
            else {
                Logger.getLogger("AISClient").finest("Passthrough SSL socket factory failed to initialize.  Using normal SSL configuration.");
            }
        }
        
        return urlConnection;
    }

    public static HttpURLConnection createHTTPConnectionInstance(URL url) throws IOException
    {
        HttpURLConnection urlConnection = null;
    	
    	if (url.getProtocol().equalsIgnoreCase(HTTP_CONNECTION_URL_PROTOCOL) || url.getProtocol().equalsIgnoreCase(SECURE_HTTP_CONNECTION_URL_PROTOCOL)) {
    		// With the JDK's standard handlers this cast holds, because http and https URLs open
    		// HttpURLConnection subclasses (HttpsURLConnection for https).
    		urlConnection = (HttpURLConnection)E1ConnectionFactory.createConnectionInstance(url);
    	}
    	
    	return urlConnection;
    }
    
    // Creates the socket factory used for passthrough SSL connections.
    private static SSLSocketFactory createSocketFactoryInstance()
    {
        // Single point that decides which builder supplies the shared sslFactory; a null result
        // here makes the caller log a message and keep the connection's default SSL settings.
        return createSocketFactoryInstanceUsingPermissibleTrust();
    }
    
    // Creates a permissible socket factory that will trust all certificates with the SSL server.
    @SuppressWarnings("unused")
    private static SSLSocketFactory createSocketFactoryInstanceUsingPermissibleTrust()
    {
        // Stays null if getting or initializing the SSLContext throws; the caller reads that null
        // as the failure signal.
        SSLSocketFactory socketFactory = null;
        SSLContext sslContext = null;
        
        try {
            //== Configure an SSLContext to use the default key manager and secure random factory, but to trust all certificates.
            TrustManager[] trustAllCerts = new TrustManager[] {
                new X509TrustManager() {
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                    public void checkClientTrusted(X509Certificate[] certs, String authType) {
                    }
                    public void checkServerTrusted(X509Certificate[] certs, String authType) {
                    }
                }
            };
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustAllCerts, null);
           
            //== Retrieve the appropriate socket factory.
            socketFactory = sslContext.getSocketFactory();
        }
        catch (NoSuchAlgorithmException | KeyManagementException exception) {
            //== Consume the exception.
            Logger.getLogger("AISClient").finest("An exception was encountered while attempting to load the self-signed certificate socket factory.");
        }
        
        // Null whenever the catch branch ran, otherwise the factory from the freshly initialized
        // context.
        return socketFactory;
    }
    
    @SuppressWarnings("unused")
    private static SSLSocketFactory createSocketFactoryInstanceUsingKeystore()
    {
        // Declared outside the try so that the finally block can reach it and close it.
        FileInputStream keyStoreInputStream = null;
        SSLSocketFactory socketFactory = null;
        
        try {
            //== Initialize the variables.
            TrustManager[] trustManagers;
            KeyStore trustStore;
            TrustManagerFactory trustManagerFactory;
            SSLContext sslContext;
        
            //== Configure the trust store that will be used for this socket factory's underlying SSL connection.
            String certificateFileName = "keystorefilename";
            String certificatePassword = "keystorepassphrase";
        
            //== Access the required certificates.
            keyStoreInputStream = new FileInputStream(certificateFileName);
    
            //== Open the key store.
            trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(keyStoreInputStream, certificatePassword.toCharArray());
        
            //== Establish the TrustManager so that the SSLContext trusts the certificates in the key store.
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trustStore);
            
            //== Retrieve the trust managers.
            trustManagers = trustManagerFactory.getTrustManagers();
            
            //== Initialize the SSLContext.
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, null);
            
            //== Retrieve the socket factory.
            socketFactory = sslContext.getSocketFactory();
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            //== Consume the exception.
            Logger.getLogger("AISClient").finest("An exception was encountered while attempting to load the self-signed certificate socket factory.");
        }
        catch (KeyStoreException keyStoreException) {
            //== Consume the exception.
            Logger.getLogger("AISClient").finest("An exception was encountered while attempting to load the self-signed certificate socket factory.");
        }
        catch (KeyManagementException keyManagementException) {
            //== Consume the exception.
            Logger.getLogger("AISClient").finest("An exception was encountered while attempting to load the self-signed certificate socket factory.");
        }
        catch (FileNotFoundException fileNotFoundException) {
            Logger.getLogger("AISClient").finest("Could not find keystore file.");
        }
        catch (IOException ioException) {
            Logger.getLogger("AISClient").finest("Could not find keystore file.");
        }
        catch (CertificateException certificateException) {
            Logger.getLogger("AISClient").finest("Could not find keystore file.");
        }
        finally {
            // Closes the keystore stream whether loading succeeded or failed. The null check
            // covers the case where the FileInputStream constructor threw before the variable was
            // assigned.
            if (keyStoreInputStream != null) {
                try {
                    keyStoreInputStream.close();
                }
                catch (IOException closeException) {
                    Logger.getLogger("AISClient").finest("Unable to close keystore file.");
                }
            }
        }
        
        // Null whenever any catch branch ran, which is the same null-on-failure contract the
        // permissive builder uses.
        return socketFactory;
    }

}
