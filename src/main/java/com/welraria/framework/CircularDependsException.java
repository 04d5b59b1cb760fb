/*
 * Unchecked exception for a dependency cycle among components; buildWith turns a list of component
 * names into a readable message.
 */
package com.welraria.framework;

import java.util.List;

import app.registry.ReflectUtil;

/**
 * 循环依赖异常
 */
public class CircularDependsException extends RuntimeException {

    public CircularDependsException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Example: names A and B give "Discover Circular dependency!It's A->B-> -> and go back to A".
     * A list that ReflectUtil.isEmptyCollection reports as empty keeps only the first sentence.
     */
    public static CircularDependsException buildWith(List<String> componentNames) {
        String errorStr = "Discover Circular dependency!";
        if (!ReflectUtil.isEmptyCollection(componentNames)) {
            StringBuilder builder = new StringBuilder(errorStr);
            builder.append("It's ");
            for (String componentName : componentNames) {
                builder.append(componentName).append("->");
            }
            builder.append(" -> and go back to ").append(componentNames.get(0));
            errorStr = builder.toString();
        }

        return new CircularDependsException(errorStr);
    }
}
