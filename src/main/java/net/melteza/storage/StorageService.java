/*
 * Stores entity objects in named collections by create, query, fetch by id and delete; find and
 * retrieve turn raw attribute maps into typed objects with the given factory.
 */
package net.melteza.storage;

import java.util.Collection;
import java.util.Map;
import java.util.function.Function;

import net.melteza.entity.EntityObject;

public interface StorageService {

   EntityObject create(String collection, EntityObject object);

   <T extends EntityObject> Collection<T> find(String collection, String query, Function<Map<String, Object>, T> factory);

   <T extends EntityObject> T retrieve(String collection, String id, Function<Map<String, Object>, T> factory);

   void delete(String collection, String id);

}
