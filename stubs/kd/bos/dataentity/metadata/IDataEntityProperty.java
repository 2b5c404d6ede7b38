// Host platform stand-in.
package kd.bos.dataentity.metadata;

public interface IDataEntityProperty extends IMetadata {}
