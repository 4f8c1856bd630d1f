/*
 * Answers every authentication request with the same user name and password. They are created once
 * when the class loads and shared by all instances.
 */
package app.quiz;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

final class AuthenticationProvider extends Authenticator {
	private static PasswordAuthentication credentials;

	static {
		credentials = new PasswordAuthentication("zh", "-tw".toCharArray());
	}
	
	@Override
	public final PasswordAuthentication getPasswordAuthentication() {
		return credentials;
	}
}
