package com.oracle.e1.aisclient.query;

/**
 * Base of the query that a form service request applies to its grid.
 */
public abstract class QueryAbstract {

}
