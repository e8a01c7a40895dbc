/*
 * Checked exception carrying only a message; addCredential declares it.
 */
package net.melteza.credentials;

public class CredentialException extends Exception {

   public CredentialException(final String message) {
      super(message);
   }

}
