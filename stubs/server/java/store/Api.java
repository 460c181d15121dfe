package store;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

/** One area of the store's requests. */
interface Api {
	/** The JSON reply to path, or null for a path of another area. base is "http://host:port/". */
	String answer(String path, Map<String, String> query, String base, HttpExchange ex) throws IOException;
}
