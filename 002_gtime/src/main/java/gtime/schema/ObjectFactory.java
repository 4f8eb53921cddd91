/*
 * Acts as the JAXB context and object factory for the Documento schema by extending
 * DefaultJAXBContextImpl. A static block fills two shared maps. One maps each content interface to
 * the name of its implementation class, and the other maps the root element name to Documento.
 * Both maps go into a GrammarInfoImpl, which the constructor passes to the superclass. The create
 * methods build implementation objects directly with new, so they and the interface-to-name map
 * are two separate listings of the same 22 types in the same order, and both must be changed
 * together when a schema type is added, renamed or removed.
 */
package gtime.schema;

import gtime.schema.impl.DocumentoImpl;
import gtime.schema.impl.DocumentoTypeImpl;
import gtime.schema.impl.JAXBVersion;
import gtime.schema.impl.runtime.DefaultJAXBContextImpl;
import gtime.schema.impl.runtime.GrammarInfo;
import gtime.schema.impl.runtime.GrammarInfoImpl;

import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;

public class ObjectFactory
    extends DefaultJAXBContextImpl
{

    /**
     * Keyed by interface Class and valued by a fully qualified implementation class name as a
     * String. HashMap rounds the requested capacity 0x1f (31) up to 32, and with load factor 0.75
     * the table resizes only past 24 entries, so the 22 entries added below fit without a resize.
     */
    private static HashMap defaultImplementations = new HashMap(0x1f, 0.75F);
    /**
     * Maps an XML element name to the interface bound to it; the static block adds only the
     * Documento entry.
     */
    private static HashMap rootTagMap = new HashMap();
    /**
     * Built while both maps are still empty, because static initializers run in textual order and
     * the static block comes later; the block then fills these same map objects. Declaring this
     * field above the two maps would pass null instead.
     */
    public final static GrammarInfo grammarInfo = new GrammarInfoImpl(rootTagMap, defaultImplementations, ObjectFactory.class);
    public final static Class version = (JAXBVersion.class);

    static {
        // Each put pairs one interface from DocumentoType or Documento with its class under
        // gtime.schema.impl, one entry per create method below. Every key is distinct, so no put
        // overwrites another, and the order of the puts does not matter to the HashMap.
        defaultImplementations.put(DocumentoType.CargosType.CargoType.class, "gtime.schema.impl.DocumentoTypeImpl.CargosTypeImpl.CargoTypeImpl");
        defaultImplementations.put(DocumentoType.ItemsType.class, "gtime.schema.impl.DocumentoTypeImpl.ItemsTypeImpl");
        defaultImplementations.put(DocumentoType.ReferenciasType.class, "gtime.schema.impl.DocumentoTypeImpl.ReferenciasTypeImpl");
        defaultImplementations.put(DocumentoType.ItemsType.ItemType.class, "gtime.schema.impl.DocumentoTypeImpl.ItemsTypeImpl.ItemTypeImpl");
        defaultImplementations.put(DocumentoType.VistosBuenosType.class, "gtime.schema.impl.DocumentoTypeImpl.VistosBuenosTypeImpl");
        defaultImplementations.put(DocumentoType.ReferenciasType.ReferenciaType.class, "gtime.schema.impl.DocumentoTypeImpl.ReferenciasTypeImpl.ReferenciaTypeImpl");
        defaultImplementations.put(DocumentoType.ObservacionesType.ObservacionType.class, "gtime.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl");
        defaultImplementations.put(DocumentoType.VistosBuenosType.VbType.class, "gtime.schema.impl.DocumentoTypeImpl.VistosBuenosTypeImpl.VbTypeImpl");
        defaultImplementations.put(DocumentoType.class, "gtime.schema.impl.DocumentoTypeImpl");
        defaultImplementations.put(DocumentoType.LocacionesType.class, "gtime.schema.impl.DocumentoTypeImpl.LocacionesTypeImpl");
        defaultImplementations.put(DocumentoType.FechasType.FechaType.class, "gtime.schema.impl.DocumentoTypeImpl.FechasTypeImpl.FechaTypeImpl");
        defaultImplementations.put(DocumentoType.ItemsType.ItemType.ProdItemType.class, "gtime.schema.impl.DocumentoTypeImpl.ItemsTypeImpl.ItemTypeImpl.ProdItemTypeImpl");
        defaultImplementations.put(DocumentoType.ObservacionesType.class, "gtime.schema.impl.DocumentoTypeImpl.ObservacionesTypeImpl");
        defaultImplementations.put(DocumentoType.LocacionesType.LocacionType.class, "gtime.schema.impl.DocumentoTypeImpl.LocacionesTypeImpl.LocacionTypeImpl");
        defaultImplementations.put(DocumentoType.ItemsType.ItemType.ProdItemType.ProditemType.class, "gtime.schema.impl.DocumentoTypeImpl.ItemsTypeImpl.ItemTypeImpl.ProdItemTypeImpl.ProditemTypeImpl");
        defaultImplementations.put(Documento.class, "gtime.schema.impl.DocumentoImpl");
        defaultImplementations.put(DocumentoType.CargosType.class, "gtime.schema.impl.DocumentoTypeImpl.CargosTypeImpl");
        defaultImplementations.put(DocumentoType.TransbordosType.TransbordoType.class, "gtime.schema.impl.DocumentoTypeImpl.TransbordosTypeImpl.TransbordoTypeImpl");
        defaultImplementations.put(DocumentoType.TransbordosType.class, "gtime.schema.impl.DocumentoTypeImpl.TransbordosTypeImpl");
        defaultImplementations.put(DocumentoType.FechasType.class, "gtime.schema.impl.DocumentoTypeImpl.FechasTypeImpl");
        defaultImplementations.put(DocumentoType.ParticipacionesType.ParticipacionType.class, "gtime.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl");
        defaultImplementations.put(DocumentoType.ParticipacionesType.class, "gtime.schema.impl.DocumentoTypeImpl.ParticipacionesTypeImpl");
        // This is the only element name registered, so Documento is the one interface tied to a
        // top-level tag in this factory.
        rootTagMap.put(new QName("", "Documento"), Documento.class);
    }

    /**
     * All instances share the static grammarInfo, so the maps are filled once when the class
     * loads, not once per factory.
     */
    public ObjectFactory() {
        super(grammarInfo);
    }

    /**
     * Passes the interface straight to the superclass; unlike the create methods, this path names
     * no implementation class in the shown code.
     */
    @Override
    public Object newInstance(Class javaContentInterface)
        throws JAXBException
    {
        return super.newInstance(javaContentInterface);
    }

    /**
     * Adds nothing to the superclass lookup; any PropertyException comes from there.
     */
    @Override
    public Object getProperty(String name)
        throws PropertyException
    {
        return super.getProperty(name);
    }

    /**
     * Delegates unchanged, so any check on the name or value is made by the superclass.
     */
    @Override
    public void setProperty(String name, Object value)
        throws PropertyException
    {
        super.setProperty(name, value);
    }

    /**
     * Each create method returns a fresh implementation object through its own constructor and
     * does not consult defaultImplementations, so a new interface needs both a map entry above and
     * a method here.
     */
    public DocumentoType.CargosType.CargoType createDocumentoTypeCargosTypeCargoType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.CargosTypeImpl.CargoTypeImpl();
    }

    public DocumentoType.ItemsType createDocumentoTypeItemsType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.ItemsTypeImpl();
    }

    public DocumentoType.ReferenciasType createDocumentoTypeReferenciasType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.ReferenciasTypeImpl();
    }

    public DocumentoType.ItemsType.ItemType createDocumentoTypeItemsTypeItemType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.ItemsTypeImpl.ItemTypeImpl();
    }

    public DocumentoType.VistosBuenosType createDocumentoTypeVistosBuenosType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.VistosBuenosTypeImpl();
    }

    public DocumentoType.ReferenciasType.ReferenciaType createDocumentoTypeReferenciasTypeReferenciaType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.ReferenciasTypeImpl.ReferenciaTypeImpl();
    }

    public DocumentoType.ObservacionesType.ObservacionType createDocumentoTypeObservacionesTypeObservacionType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.ObservacionesTypeImpl.ObservacionTypeImpl();
    }

    public DocumentoType.VistosBuenosType.VbType createDocumentoTypeVistosBuenosTypeVbType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.VistosBuenosTypeImpl.VbTypeImpl();
    }

    /**
     * Builds bare document content; createDocumento is the variant whose interface is registered
     * in rootTagMap.
     */
    public DocumentoType createDocumentoType()
        throws JAXBException
    {
        return new DocumentoTypeImpl();
    }

    public DocumentoType.LocacionesType createDocumentoTypeLocacionesType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.LocacionesTypeImpl();
    }

    public DocumentoType.FechasType.FechaType createDocumentoTypeFechasTypeFechaType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.FechasTypeImpl.FechaTypeImpl();
    }

    public DocumentoType.ItemsType.ItemType.ProdItemType createDocumentoTypeItemsTypeItemTypeProdItemType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.ItemsTypeImpl.ItemTypeImpl.ProdItemTypeImpl();
    }

    public DocumentoType.ObservacionesType createDocumentoTypeObservacionesType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.ObservacionesTypeImpl();
    }

    public DocumentoType.LocacionesType.LocacionType createDocumentoTypeLocacionesTypeLocacionType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.LocacionesTypeImpl.LocacionTypeImpl();
    }

    public DocumentoType.ItemsType.ItemType.ProdItemType.ProditemType createDocumentoTypeItemsTypeItemTypeProdItemTypeProditemType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.ItemsTypeImpl.ItemTypeImpl.ProdItemTypeImpl.ProditemTypeImpl();
    }

    /**
     * DocumentoImpl stands for the Documento interface, which adds the JAXB Element marker and
     * matches the sole rootTagMap entry.
     */
    public Documento createDocumento()
        throws JAXBException
    {
        return new DocumentoImpl();
    }

    public DocumentoType.CargosType createDocumentoTypeCargosType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.CargosTypeImpl();
    }

    public DocumentoType.TransbordosType.TransbordoType createDocumentoTypeTransbordosTypeTransbordoType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.TransbordosTypeImpl.TransbordoTypeImpl();
    }

    public DocumentoType.TransbordosType createDocumentoTypeTransbordosType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.TransbordosTypeImpl();
    }

    public DocumentoType.FechasType createDocumentoTypeFechasType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.FechasTypeImpl();
    }

    public DocumentoType.ParticipacionesType.ParticipacionType createDocumentoTypeParticipacionesTypeParticipacionType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.ParticipacionesTypeImpl.ParticipacionTypeImpl();
    }

    /**
     * Creates the container whose live list holds the ParticipacionType objects built by the
     * method above.
     */
    public DocumentoType.ParticipacionesType createDocumentoTypeParticipacionesType()
        throws JAXBException
    {
        return new DocumentoTypeImpl.ParticipacionesTypeImpl();
    }

}
