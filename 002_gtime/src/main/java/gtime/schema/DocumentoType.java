package gtime.schema;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

/**
 * 
 *                 Esquema que modela el XML GTIME
 *             
 */
public interface DocumentoType {


    /**
     * Recupera el valor de la propiedad items.
     * 
     * @return
     *     possible object is
     *     {@link ItemsType}
     */
    ItemsType getItems();

    /**
     * Define el valor de la propiedad items.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemsType}
     */
    void setItems(ItemsType value);

    /**
     * Recupera el valor de la propiedad login.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    String getLogin();

    /**
     * Define el valor de la propiedad login.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    void setLogin(String value);

    /**
     * Recupera el valor de la propiedad tipoOperacion.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    String getTipoOperacion();

    /**
     * Define el valor de la propiedad tipoOperacion.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    void setTipoOperacion(String value);

    /**
     * Recupera el valor de la propiedad totalPeso.
     * 
     * @return
     *     possible object is
     *     {@link java.math.BigDecimal}
     */
    BigDecimal getTotalPeso();

    /**
     * Define el valor de la propiedad totalPeso.
     * 
     * @param value
     *     allowed object is
     *     {@link java.math.BigDecimal}
     */
    void setTotalPeso(BigDecimal value);

    /**
     * Recupera el valor de la propiedad totalItem.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger}
     */
    BigInteger getTotalItem();

    /**
     * Define el valor de la propiedad totalItem.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger}
     */
    void setTotalItem(BigInteger value);

    /**
     * Recupera el valor de la propiedad transbordos.
     * 
     * @return
     *     possible object is
     *     {@link TransbordosType}
     */
    TransbordosType getTransbordos();

    /**
     * Define el valor de la propiedad transbordos.
     * 
     * @param value
     *     allowed object is
     *     {@link TransbordosType}
     */
    void setTransbordos(TransbordosType value);

    /**
     * Recupera el valor de la propiedad totalBultos.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger}
     */
    BigInteger getTotalBultos();

    /**
     * Define el valor de la propiedad totalBultos.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger}
     */
    void setTotalBultos(BigInteger value);

    /**
     * Recupera el valor de la propiedad observaciones.
     * 
     * @return
     *     possible object is
     *     {@link ObservacionesType}
     */
    ObservacionesType getObservaciones();

    /**
     * Define el valor de la propiedad observaciones.
     * 
     * @param value
     *     allowed object is
     *     {@link ObservacionesType}
     */
    void setObservaciones(ObservacionesType value);

    /**
     * Recupera el valor de la propiedad numeroReferencia.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    String getNumeroReferencia();

    /**
     * Define el valor de la propiedad numeroReferencia.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    void setNumeroReferencia(String value);

    /**
     * Recupera el valor de la propiedad participaciones.
     * 
     * @return
     *     possible object is
     *     {@link ParticipacionesType}
     */
    ParticipacionesType getParticipaciones();

    /**
     * Define el valor de la propiedad participaciones.
     * 
     * @param value
     *     allowed object is
     *     {@link ParticipacionesType}
     */
    void setParticipaciones(ParticipacionesType value);

    /**
     * Recupera el valor de la propiedad parcial.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    String getParcial();

    /**
     * Define el valor de la propiedad parcial.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    void setParcial(String value);

    /**
     * Recupera el valor de la propiedad tipoAccion.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    String getTipoAccion();

    /**
     * Define el valor de la propiedad tipoAccion.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    void setTipoAccion(String value);

    /**
     * Recupera el valor de la propiedad unidadVolumen.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    String getUnidadVolumen();

    /**
     * Define el valor de la propiedad unidadVolumen.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    void setUnidadVolumen(String value);

    /**
     * Recupera el valor de la propiedad valorDeclarado.
     * 
     * @return
     *     possible object is
     *     {@link java.math.BigDecimal}
     */
    BigDecimal getValorDeclarado();

    /**
     * Define el valor de la propiedad valorDeclarado.
     * 
     * @param value
     *     allowed object is
     *     {@link java.math.BigDecimal}
     */
    void setValorDeclarado(BigDecimal value);

    /**
     * Recupera el valor de la propiedad tipo.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    String getTipo();

    /**
     * Define el valor de la propiedad tipo.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    void setTipo(String value);

    /**
     * Recupera el valor de la propiedad fechas.
     * 
     * @return
     *     possible object is
     *     {@link FechasType}
     */
    FechasType getFechas();

    /**
     * Define el valor de la propiedad fechas.
     * 
     * @param value
     *     allowed object is
     *     {@link FechasType}
     */
    void setFechas(FechasType value);

    /**
     * Recupera el valor de la propiedad unidadPeso.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    String getUnidadPeso();

    /**
     * Define el valor de la propiedad unidadPeso.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    void setUnidadPeso(String value);

    /**
     * Recupera el valor de la propiedad totalVolumen.
     * 
     * @return
     *     possible object is
     *     {@link java.math.BigDecimal}
     */
    BigDecimal getTotalVolumen();

    /**
     * Define el valor de la propiedad totalVolumen.
     * 
     * @param value
     *     allowed object is
     *     {@link java.math.BigDecimal}
     */
    void setTotalVolumen(BigDecimal value);

    /**
     * Recupera el valor de la propiedad monedaValor.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    String getMonedaValor();

    /**
     * Define el valor de la propiedad monedaValor.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    void setMonedaValor(String value);

    /**
     * Recupera el valor de la propiedad vistosBuenos.
     * 
     * @return
     *     possible object is
     *     {@link VistosBuenosType}
     */
    VistosBuenosType getVistosBuenos();

    /**
     * Define el valor de la propiedad vistosBuenos.
     * 
     * @param value
     *     allowed object is
     *     {@link VistosBuenosType}
     */
    void setVistosBuenos(VistosBuenosType value);

    /**
     * Recupera el valor de la propiedad referencias.
     * 
     * @return
     *     possible object is
     *     {@link ReferenciasType}
     */
    ReferenciasType getReferencias();

    /**
     * Define el valor de la propiedad referencias.
     * 
     * @param value
     *     allowed object is
     *     {@link ReferenciasType}
     */
    void setReferencias(ReferenciasType value);

    /**
     * Recupera el valor de la propiedad version.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    String getVersion();

    /**
     * Define el valor de la propiedad version.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    void setVersion(String value);

    /**
     * Recupera el valor de la propiedad cargos.
     * 
     * @return
     *     possible object is
     *     {@link CargosType}
     */
    CargosType getCargos();

    /**
     * Define el valor de la propiedad cargos.
     * 
     * @param value
     *     allowed object is
     *     {@link CargosType}
     */
    void setCargos(CargosType value);

    /**
     * Recupera el valor de la propiedad locaciones.
     * 
     * @return
     *     possible object is
     *     {@link LocacionesType}
     */
    LocacionesType getLocaciones();

    /**
     * Define el valor de la propiedad locaciones.
     * 
     * @param value
     *     allowed object is
     *     {@link LocacionesType}
     */
    void setLocaciones(LocacionesType value);


    /**
     * 
     * 						==========================================
     * 						= Cargos
     * 						==========================================
     *                     
     * 
     * <p>Clase Java para anonymous complex type.
     * 
     * <p>El siguiente fragmento indica que contenido se espera en este tipo.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;choice maxOccurs="unbounded" minOccurs="0">
     *         &lt;element ref="{}cargo"/>
     *       &lt;/choice>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    public interface CargosType {


        /**
         * Gets the value of the cargo property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the cargo property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getCargo().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link DocumentoType.CargosType.CargoType}
         * 
         * 
         */
        List getCargo();


        /**
         * 
         * 							===================
         * 							= Datos del cargo
         * 							===================
         *                         
         * 
         * <p>Clase Java para anonymous complex type.
         * 
         * <p>El siguiente fragmento indica que contenido se espera en este tipo.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;attribute name="tipoCargo" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="observaciones" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="tarifa" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="moneda" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="monto" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="condPago" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="descripcion" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        public interface CargoType {

            /**
             * Gets the value of the tipoCargo property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getTipoCargo();

            /**
             * Sets the value of the tipoCargo property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setTipoCargo(String value);

            /**
             * Gets the value of the observaciones property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getObservaciones();

            /**
             * Sets the value of the observaciones property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setObservaciones(String value);

            /**
             * Gets the value of the tarifa property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getTarifa();

            /**
             * Sets the value of the tarifa property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setTarifa(String value);

            /**
             * Gets the value of the moneda property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getMoneda();

            /**
             * Sets the value of the moneda property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setMoneda(String value);

            /**
             * Gets the value of the monto property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getMonto();

            /**
             * Sets the value of the monto property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setMonto(String value);

            /**
             * Gets the value of the condPago property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getCondPago();

            /**
             * Sets the value of the condPago property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setCondPago(String value);

            /**
             * Gets the value of the descripcion property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getDescripcion();

            /**
             * Sets the value of the descripcion property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setDescripcion(String value);

        }

    }


    /**
     * 
     *                 ==================
     *                   = FECHAS
     *                 ==================
     *             
     * 
     * <p>Clase Java para anonymous complex type.
     * 
     * <p>El siguiente fragmento indica que contenido se espera en este tipo.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;choice maxOccurs="unbounded" minOccurs="0">
     *         &lt;element ref="{}fecha"/>
     *       &lt;/choice>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    public interface FechasType {


        /**
         * Gets the value of the fecha property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the fecha property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getFecha().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link DocumentoType.FechasType.FechaType}
         * 
         * 
         */
        List getFecha();


        /**
         * 
         *                         ================
         *                         = Fecha
         *                         ================
         *                     
         * 
         * <p>Clase Java para anonymous complex type.
         * 
         * <p>El siguiente fragmento indica que contenido se espera en este tipo.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;attribute name="valor" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="nombre" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        public interface FechaType {

            /**
             * Gets the value of the valor property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getValor();

            /**
             * Sets the value of the valor property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setValor(String value);

            /**
             * Gets the value of the nombre property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getNombre();

            /**
             * Sets the value of the nombre property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setNombre(String value);

        }

    }


    /**
     * 
     *                 ===================================
     *                   = ITEM DE LA CARGA
     *                 ===================================
     *             
     * 
     * <p>Clase Java para anonymous complex type.
     * 
     * <p>El siguiente fragmento indica que contenido se espera en este tipo.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;choice maxOccurs="unbounded" minOccurs="0">
     *         &lt;element ref="{}item"/>
     *       &lt;/choice>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    public interface ItemsType {


        /**
         * Gets the value of the item property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the item property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getItem().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link DocumentoType.ItemsType.ItemType}
         * 
         * 
         */
        List getItem();


        /**
         * 
         *                         ==================
         *                         = INFORMACION DE ITEM
         *                         ==================
         *                     
         * 
         * <p>Clase Java para anonymous complex type.
         * 
         * <p>El siguiente fragmento indica que contenido se espera en este tipo.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;attribute name="tipoBulto" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="numeroItem" type="{http://www.w3.org/2001/XMLSchema}integer" />
         *       &lt;attribute name="unidadPeso" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="marcas" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="pesoBruto" type="{http://www.w3.org/2001/XMLSchema}decimal" />
         *       &lt;attribute name="cantidad" type="{http://www.w3.org/2001/XMLSchema}decimal" />
         *       &lt;attribute name="descripcion" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        public interface ItemType {

            /**
             * Gets the value of the tipoBulto property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getTipoBulto();

            /**
             * Sets the value of the tipoBulto property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setTipoBulto(String value);

            /**
             * Gets the value of the numeroItem property.
             * 
             * @return
             *     possible object is
             *     {@link BigInteger}
             */
            BigInteger getNumeroItem();

            /**
             * Sets the value of the numeroItem property.
             * 
             * @param value
             *     allowed object is
             *     {@link BigInteger}
             */
            void setNumeroItem(BigInteger value);

            /**
             * Gets the value of the prodItem property.
             * 
             * @return
             *     possible object is
             *     {@link ProdItemType}
             */
            ProdItemType getProdItem();

            /**
             * Sets the value of the prodItem property.
             * 
             * @param value
             *     allowed object is
             *     {@link ProdItemType}
             */
            void setProdItem(ProdItemType value);

            /**
             * Gets the value of the unidadPeso property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getUnidadPeso();

            /**
             * Sets the value of the unidadPeso property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setUnidadPeso(String value);

            /**
             * Gets the value of the marcas property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getMarcas();

            /**
             * Sets the value of the marcas property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setMarcas(String value);

            /**
             * Gets the value of the pesoBruto property.
             * 
             * @return
             *     possible object is
             *     {@link BigDecimal}
             */
            BigDecimal getPesoBruto();

            /**
             * Sets the value of the pesoBruto property.
             * 
             * @param value
             *     allowed object is
             *     {@link BigDecimal}
             */
            void setPesoBruto(BigDecimal value);

            /**
             * Gets the value of the cantidad property.
             * 
             * @return
             *     possible object is
             *     {@link BigDecimal}
             */
            BigDecimal getCantidad();

            /**
             * Sets the value of the cantidad property.
             * 
             * @param value
             *     allowed object is
             *     {@link BigDecimal}
             */
            void setCantidad(BigDecimal value);

            /**
             * Gets the value of the descripcion property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getDescripcion();

            /**
             * Sets the value of the descripcion property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setDescripcion(String value);


            /**
             * 
             *                                 =============================================================
             *                                 = Grupo de informacion de MANIFIESTOS DE CARGA
             *                                 =============================================================
             *                             
             * 
             * <p>Clase Java para anonymous complex type.
             * 
             * <p>El siguiente fragmento indica que contenido se espera en este tipo.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;choice maxOccurs="unbounded" minOccurs="0">
             *         &lt;element ref="{}proditem"/>
             *       &lt;/choice>
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            public interface ProdItemType {


                /**
                 * Gets the value of the proditem property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the proditem property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getProditem().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link DocumentoType.ItemsType.ItemType.ProdItemType.ProditemType}
                 * 
                 * 
                 */
                List getProditem();


                /**
                 * 
                 * 												==============================================
                 * 												= Informacion de Mercancias
                 * 												==============================================
                 *                                             
                 * 
                 * <p>Clase Java para anonymous complex type.
                 * 
                 * <p>El siguiente fragmento indica que contenido se espera en este tipo.
                 * 
                 * <pre>
                 * &lt;complexType>
                 *   &lt;complexContent>
                 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
                 *       &lt;attribute name="valorDeclarado" type="{http://www.w3.org/2001/XMLSchema}string" />
                 *       &lt;attribute name="unidadMedida" type="{http://www.w3.org/2001/XMLSchema}string" />
                 *       &lt;attribute name="moneda" type="{http://www.w3.org/2001/XMLSchema}string" />
                 *       &lt;attribute name="cantidad" type="{http://www.w3.org/2001/XMLSchema}string" />
                 *       &lt;attribute name="descripcion" type="{http://www.w3.org/2001/XMLSchema}string" />
                 *     &lt;/restriction>
                 *   &lt;/complexContent>
                 * &lt;/complexType>
                 * </pre>
                 * 
                 * 
                 */
                public interface ProditemType {

                    /**
                     * Gets the value of the valorDeclarado property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link String}
                     */
                    String getValorDeclarado();

                    /**
                     * Sets the value of the valorDeclarado property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link String}
                     */
                    void setValorDeclarado(String value);

                    /**
                     * Gets the value of the unidadMedida property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link String}
                     */
                    String getUnidadMedida();

                    /**
                     * Sets the value of the unidadMedida property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link String}
                     */
                    void setUnidadMedida(String value);

                    /**
                     * Gets the value of the moneda property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link String}
                     */
                    String getMoneda();

                    /**
                     * Sets the value of the moneda property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link String}
                     */
                    void setMoneda(String value);

                    /**
                     * Gets the value of the cantidad property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link String}
                     */
                    String getCantidad();

                    /**
                     * Sets the value of the cantidad property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link String}
                     */
                    void setCantidad(String value);

                    /**
                     * Gets the value of the descripcion property.
                     * 
                     * @return
                     *     possible object is
                     *     {@link String}
                     */
                    String getDescripcion();

                    /**
                     * Sets the value of the descripcion property.
                     * 
                     * @param value
                     *     allowed object is
                     *     {@link String}
                     */
                    void setDescripcion(String value);

                }

            }

        }

    }


    /**
     * 
     *             ========================================
     *               = Locaciones
     *             ========================================
     *         
     * 
     * <p>Clase Java para anonymous complex type.
     * 
     * <p>El siguiente fragmento indica que contenido se espera en este tipo.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;choice maxOccurs="unbounded" minOccurs="0">
     *         &lt;element ref="{}locacion"/>
     *       &lt;/choice>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    public interface LocacionesType {


        /**
         * Gets the value of the locacion property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the locacion property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getLocacion().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link DocumentoType.LocacionesType.LocacionType}
         * 
         * 
         */
        List getLocacion();


        /**
         * 
         *                         ======================================
         *                         = Informacion de Locacion
         *                         ======================================
         *                     
         * <p>Clase Java para anonymous complex type.
         * 
         * <p>El siguiente fragmento indica que contenido se espera en este tipo.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;attribute name="codigo" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="nombre" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="descripcion" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        public interface LocacionType {

            /**
             * Gets the value of the codigo property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getCodigo();

            /**
             * Sets the value of the codigo property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setCodigo(String value);

            /**
             * Gets the value of the nombre property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getNombre();

            /**
             * Sets the value of the nombre property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setNombre(String value);

            /**
             * Gets the value of the descripcion property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getDescripcion();

            /**
             * Sets the value of the descripcion property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setDescripcion(String value);

        }

    }


    /**
     * 
     *             ======================================
     *               = OBSERVACIONES ADICIONALES DE LA CARGA
     *             ======================================
     *         
     * 
     * <p>Clase Java para anonymous complex type.
     * 
     * <p>El siguiente fragmento indica que contenido se espera en este tipo.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;choice maxOccurs="unbounded" minOccurs="0">
     *         &lt;element ref="{}observacion"/>
     *       &lt;/choice>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    public interface ObservacionesType {


        /**
         * Gets the value of the observacion property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the observacion property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getObservacion().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link DocumentoType.ObservacionesType.ObservacionType}
         * 
         * 
         */
        List getObservacion();


        /**
         * 
         *                         ==================================
         *                         = Datos de la observacion
         *                         ==================================
         *                     
         * 
         * <p>Clase Java para anonymous complex type.
         * 
         * <p>El siguiente fragmento indica que contenido se espera en este tipo.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;attribute name="contenido" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="nombre" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        public interface ObservacionType {

            /**
             * Gets the value of the contenido property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getContenido();

            /**
             * Sets the value of the contenido property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setContenido(String value);

            /**
             * Gets the value of the nombre property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getNombre();

            /**
             * Sets the value of the nombre property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setNombre(String value);

        }

    }


    /**
     * 
     *             ============================
     *               = Parrafos de participacion
     *             ============================
     *         
     * 
     * <p>Clase Java para anonymous complex type.
     * 
     * <p>El siguiente fragmento indica que contenido se espera en este tipo.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;choice maxOccurs="unbounded" minOccurs="0">
     *         &lt;element ref="{}participacion"/>
     *       &lt;/choice>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    public interface ParticipacionesType {


        /**
         * Gets the value of the participacion property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the participacion property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getParticipacion().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link DocumentoType.ParticipacionesType.ParticipacionType}
         * 
         * 
         */
        List getParticipacion();


        /**
         * 
         *                         ================================
         *                         = Informacion de la participacion
         *                         ================================
         *                     
         * 
         * <p>Clase Java para anonymous complex type.
         * 
         * <p>El siguiente fragmento indica que contenido se espera en este tipo.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;attribute name="comuna" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="nombres" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="valorId" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="codigoPais" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="nombre" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="direccion" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="nacionId" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="tipoId" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        public interface ParticipacionType {

            /**
             * Recupera el valor de la propiedad comuna.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getComuna();

            /**
             * Define el valor de la propiedad comuna.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setComuna(String value);

            /**
             * Obtiene el valor de la propiedad nombres.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getNombres();

            /**
             * Define el valor de la propiedad nombres.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setNombres(String value);

            /**
             * Obtiene el valor de la propiedad valorId.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getValorId();

            /**
             * Define el valor de la propiedad valorId.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setValorId(String value);

            /**
             * Recupera el valor de la propiedad codigoPais.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getCodigoPais();

            /**
             * Define el valor de la propiedad codigoPais.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setCodigoPais(String value);

            /**
             * Recupera el valor de la propiedad nombre.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getNombre();

            /**
             * Define el valor de la propiedad nombre.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setNombre(String value);

            /**
             * Recupera el valor de la propiedad direccion.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getDireccion();

            /**
             * Define el valor de la propiedad direccion.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setDireccion(String value);

            /**
             * Recupera el valor de la propiedad nacionId.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getNacionId();

            /**
             * Define el valor de la propiedad nacionId.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setNacionId(String value);

            /**
             * Recupera el valor de la propiedad tipoId.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getTipoId();

            /**
             * Define el valor de la propiedad tipoId.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setTipoId(String value);

        }

    }


    /**
     * 
     *             ============================
     *               = Grupo de Referencias
     *             ============================
     *         
     * 
     * <p>Clase Java para anonymous complex type.
     * 
     * <p>El siguiente fragmento indica que contenido se espera en este tipo.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;choice maxOccurs="unbounded" minOccurs="0">
     *         &lt;element ref="{}referencia"/>
     *       &lt;/choice>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    public interface ReferenciasType {


        /**
         * Gets the value of the referencia property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the referencia property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getReferencia().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link DocumentoType.ReferenciasType.ReferenciaType}
         * 
         * 
         */
        List getReferencia();


        /**
         * 
         *                         ================
         *                         = Datos de la referencia
         *                         ================
         *                     
         * 
         * <p>Clase Java para anonymous complex type.
         * 
         * <p>El siguiente fragmento indica que contenido se espera en este tipo.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;attribute name="tipoIdEmisor" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="numero" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="tipoDocumento" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="valorIdEmisor" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="observaciones" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="fecha" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="tipoReferencia" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="nacIdEmisor" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="emisor" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        public interface ReferenciaType {

            /**
             * Gets the value of the tipoIdEmisor property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getTipoIdEmisor();

            /**
             * Sets the value of the tipoIdEmisor property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setTipoIdEmisor(String value);

            /**
             * Gets the value of the numero property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getNumero();

            /**
             * Sets the value of the numero property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setNumero(String value);

            /**
             * Gets the value of the tipoDocumento property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getTipoDocumento();

            /**
             * Sets the value of the tipoDocumento property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setTipoDocumento(String value);

            /**
             * Gets the value of the valorIdEmisor property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getValorIdEmisor();

            /**
             * Sets the value of the valorIdEmisor property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setValorIdEmisor(String value);

            /**
             * Gets the value of the observaciones property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getObservaciones();

            /**
             * Sets the value of the observaciones property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setObservaciones(String value);

            /**
             * Gets the value of the fecha property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getFecha();

            /**
             * Sets the value of the fecha property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setFecha(String value);

            /**
             * Gets the value of the tipoReferencia property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getTipoReferencia();

            /**
             * Sets the value of the tipoReferencia property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setTipoReferencia(String value);

            /**
             * Gets the value of the nacIdEmisor property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getNacIdEmisor();

            /**
             * Sets the value of the nacIdEmisor property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setNacIdEmisor(String value);

            /**
             * Gets the value of the emisor property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getEmisor();

            /**
             * Sets the value of the emisor property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setEmisor(String value);

        }

    }


    /**
     * 
     *             ============================
     *               = Grupo de tranbordos
     *             ============================
     *         
     * 
     * <p>Clase Java para anonymous complex type.
     * 
     * <p>El siguiente fragmento indica que contenido se espera en este tipo.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;choice maxOccurs="unbounded" minOccurs="0">
     *         &lt;element ref="{}transbordo"/>
     *       &lt;/choice>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    public interface TransbordosType {


        /**
         * Gets the value of the transbordo property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the transbordo property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getTransbordo().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link DocumentoType.TransbordosType.TransbordoType}
         * 
         * 
         */
        List getTransbordo();


        /**
         * 
         *                         ========================
         *                         = Datos del Transbordo
         *                         ========================
         *                     
         * 
         * <p>Clase Java para anonymous complex type.
         * 
         * <p>El siguiente fragmento indica que contenido se espera en este tipo.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;attribute name="fechaArribo" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="codLugar" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="descripcionLugar" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        public interface TransbordoType {

            /**
             * Gets the value of the fechaArribo property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getFechaArribo();

            /**
             * Sets the value of the fechaArribo property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setFechaArribo(String value);

            /**
             * Gets the value of the codLugar property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getCodLugar();

            /**
             * Sets the value of the codLugar property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setCodLugar(String value);

            /**
             * Gets the value of the descripcionLugar property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getDescripcionLugar();

            /**
             * Sets the value of the descripcionLugar property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setDescripcionLugar(String value);

        }

    }


    /**
     * 
     *                 =================================
     *                   = GRUPO DE VISTOS BUENOS
     *                 =================================
     *             
     * 
     * <p>Clase Java para anonymous complex type.
     * 
     * <p>El siguiente fragmento indica que contenido se espera en este tipo.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;choice maxOccurs="unbounded" minOccurs="0">
     *         &lt;element ref="{}vb"/>
     *       &lt;/choice>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    public interface VistosBuenosType {


        /**
         * Gets the value of the vb property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the vb property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getVb().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link DocumentoType.VistosBuenosType.VbType}
         * 
         * 
         */
        List getVb();


        /**
         * 
         *                         ==================================
         *                         = Datos del Vb
         *                         ==================================
         *                     
         * 
         * <p>Clase Java para anonymous complex type.
         * 
         * <p>El siguiente fragmento indica que contenido se espera en este tipo.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;attribute name="tipoVb" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        public interface VbType {

            /**
             * Gets the value of the tipoVb property.
             * 
             * @return
             *     possible object is
             *     {@link String}
             */
            String getTipoVb();

            /**
             * Sets the value of the tipoVb property.
             * 
             * @param value
             *     allowed object is
             *     {@link String}
             */
            void setTipoVb(String value);

        }

    }

}
