/*
 * Static factory whose get method is declared to return a DataHandle reference.
 */
package edu.bravinix.securitylib.keystore.handle;

public class DataHandleFactory {

    public static DataHandle get(){

        return null;
    }
}
