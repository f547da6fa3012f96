/*
 * Adds a Page fragment to a node query, asking for id, title, handle and body, then closes that
 * fragment by writing a brace itself.
 */
package com.belrito.base.service;

import storefront.Schema;

public final class NodeFieldsDefinition implements Schema.NodeQueryDefinition {
    @Override
    public void define(Schema.NodeQuery query) {
        query.startFragment("Page");
        query.startField("id");
        query.startField("title");
        query.startField("handle");
        query.startField("body");
        query.builder.append('}');
    }
}
