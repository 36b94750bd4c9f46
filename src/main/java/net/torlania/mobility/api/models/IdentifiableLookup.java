/*
 * Base class for lookups identified by a query hash and a contact id; subclasses supply both
 * values and inherit equality and hashing over them.
 */
package net.torlania.mobility.api.models;

public abstract class IdentifiableLookup {

  public abstract String getQueryHash();

  public abstract Long getContactId();

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof IdentifiableLookup)) return false;


    IdentifiableLookup that = (IdentifiableLookup) o;

    // The query hash is compared null-safely, so two null hashes count as equal.
    if (that.getQueryHash() != null ? !that.getQueryHash().equals(this.getQueryHash()) : this.getQueryHash() != null) return false;
    if (!that.getContactId().equals(this.getContactId())) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = getQueryHash() != null ? getQueryHash().hashCode() : 0;
    // Example: a null hash and contact id 5 give 31 * 0 + 5 = 5.
    result = 31 * result + (getContactId() != null ? getContactId().hashCode() : 0);
    return result;
  }
}
