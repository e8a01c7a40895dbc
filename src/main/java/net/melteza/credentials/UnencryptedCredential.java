/*
 * Immutable pair of an id and a plain-text password given to addCredential; neither value is
 * checked for null.
 */
package net.melteza.credentials;

public class UnencryptedCredential {

   private final String id;
   private final String password;

   public UnencryptedCredential(final String id, final String password) {
      this.id = id;
      this.password = password;
   }

   public String getId() {
      return id;
   }

   public String getPassword() {
      return password;
   }

}
