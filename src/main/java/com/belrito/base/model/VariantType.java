/*
 * One option's name and the list of values a variant may take.
 */
package com.belrito.base.model;

import java.util.ArrayList;
import java.util.List;

public class VariantType {
    private String name;
    private List<String> values = new ArrayList<>();

    public String getName() { return name; }
    public List<String> getValues() { return values; }
}
