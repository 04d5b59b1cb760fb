/*
 * Turns an Entity into another, taking a draft entity as input.
 */
package app.transform;

import entity.Entity;

public interface Transformer {
    /**
     * 转换模型对象
     */
    Entity transform(Entity draftEntity);
}
