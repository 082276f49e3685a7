/*
 * Empty class with only a public no-argument constructor.
 */
package com.pelnotra;

public class DataBindingInfo {
    public DataBindingInfo() {}
}
