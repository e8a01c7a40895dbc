/*
 * Adds a plain-text id and password credential, or removes one by id.
 */
package net.melteza.credentials;

public interface CredentialsService {

   void addCredential(UnencryptedCredential credential) throws CredentialException;

   void removeCredential(String id);

}
