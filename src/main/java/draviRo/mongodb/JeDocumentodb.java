/*
 * Wraps a BasicDBObject as a document, with access by _id and by field name.
 */
package draviRo.mongodb;

import com.mongodb.BasicDBObject;

import org.bson.types.ObjectId;

public class JeDocumentodb {
  BasicDBObject document;

  public JeDocumentodb() {
    document=new BasicDBObject();
  }

  public JeDocumentodb(BasicDBObject doc) {
    document=doc;
  }

  public BasicDBObject getDBObject() {
    return document;
  }

  // Procesar el ID, establecerlo y deducir la fecha de creación
  public void setId(String id) {
    document.put("_id", new ObjectId(id) );
  }
  public String getId() {
    return document.get("_id").toString();
  }

  public long getFechaCreacion() {
    // The creation time is the timestamp embedded in the ObjectId, in milliseconds but with
    // whole-second precision.
    return document.getObjectId("_id").getTime();
  }


  public void setPropiedad(String propiedad, Object valor) {
    // Either branch stores valor under the key propiedad.
    if( document.containsField("propiedad") ) document.put(propiedad, valor);
    else document.append(propiedad, valor);
  }
  public Object getPropiedad(String propiedad) {
    return document.get(propiedad);
  }

  public void delPropiedad(String propiedad) {
    document.removeField(propiedad);
  }
}
