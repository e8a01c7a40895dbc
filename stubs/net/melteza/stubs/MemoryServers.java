// Stand-in for the storage and credentials servers: keeps their data in memory.
package net.melteza.stubs;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Pattern;

import net.melteza.credentials.CredentialException;
import net.melteza.credentials.CredentialsService;
import net.melteza.credentials.UnencryptedCredential;
import net.melteza.entity.EntityObject;
import net.melteza.storage.StorageService;

import org.bson.BsonDocument;
import org.osgi.service.component.annotations.Component;

/**
 * Keeps entity attributes per collection and passwords in in-memory concurrent maps, giving each
 * created entity a random UUID as _id; find parses the query as BSON and keeps entries whose every
 * key is either $or of subfilters or a $regex found in a String attribute.
 */
@Component(service = { StorageService.class, CredentialsService.class })
public class MemoryServers implements StorageService, CredentialsService {

   private final Map<String, Map<String, Map<String, Object>>> collections = new ConcurrentHashMap<>();
   private final Map<String, String> passwords = new ConcurrentHashMap<>();

   private Map<String, Map<String, Object>> collection(String name) {
      return collections.computeIfAbsent(name, n -> new ConcurrentHashMap<>());
   }

   @Override
   public EntityObject create(String collection, EntityObject object) {
      String id = UUID.randomUUID().toString();
      object.getAttributes().put("_id", id);
      collection(collection).put(id, object.getAttributes());
      return object;
   }

   @Override
   public <T extends EntityObject> Collection<T> find(String collection, String query, Function<Map<String, Object>, T> factory) {
      BsonDocument filter = BsonDocument.parse(query);
      return collection(collection).values().stream().filter(attributes -> matches(filter, attributes)).map(factory).toList();
   }

   private boolean matches(BsonDocument filter, Map<String, Object> attributes) {
      return filter.entrySet().stream().allMatch(entry -> entry.getKey().equals("$or")
            ? entry.getValue().asArray().stream().anyMatch(part -> matches(part.asDocument(), attributes))
            : attributes.get(entry.getKey()) instanceof String text
                  && Pattern.compile(entry.getValue().asDocument().getRegularExpression("$regex").getPattern()).matcher(text).find());
   }

   @Override
   public <T extends EntityObject> T retrieve(String collection, String id, Function<Map<String, Object>, T> factory) {
      Map<String, Object> attributes = collection(collection).get(id);
      return attributes == null ? null : factory.apply(attributes);
   }

   @Override
   public void delete(String collection, String id) {
      collection(collection).remove(id);
   }

   @Override
   public void addCredential(UnencryptedCredential credential) throws CredentialException {
      if (passwords.putIfAbsent(credential.getId(), credential.getPassword()) != null) {
         throw new CredentialException("Credential exists: " + credential.getId());
      }
   }

   @Override
   public void removeCredential(String id) {
      passwords.remove(id);
   }

}
