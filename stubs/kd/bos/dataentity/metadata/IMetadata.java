// Host platform stand-in.
package kd.bos.dataentity.metadata;

public interface IMetadata {
	String getName();
}
