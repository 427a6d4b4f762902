// Stands in for DBFlow's DatabaseDefinition as the generated code names it (DBFlow is not served
// by any registry): the app's generated database definition extends this.
package com.raizlabs.android.dbflow.config;

public abstract class c extends DatabaseDefinition {
}
