// Stand-in for the Facebook SDK 3 (com.facebook.model.GraphUser): a user of the Graph. The stand-in
// answers with no data, so no user is ever made and no member is needed.
package com.facebook.model;

public interface GraphUser {
}
