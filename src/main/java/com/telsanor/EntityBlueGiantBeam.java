/*
 * Short-lived entity that carries a beam's length, charge and direction from its start position.
 * These are held as five floats in field_70180_af under slots 20 to 24. The second constructor
 * derives them from a start and an end point. The same five values are written and read in a fixed
 * order for both NBT and spawn data, so each write and read pair must stay in step. The entity
 * removes itself once field_70173_aa passes 16.
 */
package com.telsanor;

import cpw.mods.fml.common.registry.IEntityAdditionalSpawnData;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class EntityBlueGiantBeam extends Entity implements IEntityAdditionalSpawnData {

    /**
     * Slot ids in field_70180_af. func_70088_a registers each one, and that must happen before any
     * getter or setter uses it.
     */
    private static final int DW_LENGTH = 20;
    private static final int DW_CHARGE = 21;
    private static final int DW_DIR_X = 22;
    private static final int DW_DIR_Y = 23;
    private static final int DW_DIR_Z = 24;

    /**
     * Size is 0.05 by 0.05. This constructor alone leaves the defaults from func_70088_a: length
     * 1, charge 0, direction (0,0,1).
     */
    public EntityBlueGiantBeam(World world) {
        super(world);
        func_70105_a(0.05F, 0.05F);
        field_70145_X = true;
        field_70158_ak = true;
    }

    public EntityBlueGiantBeam(World world, Vec3 start, Vec3 end, float charge) {
        this(world);
        // The entity sits at start. The end point is kept only as a length and a direction.
        func_70107_b(start.field_72450_a, start.field_72448_b, start.field_72449_c);

        Vec3 delta = end.func_72444_a(start);
        // Length is held at 0.1 or more. For example, start (0,64,0) and end (3,64,4) give length
        // 5 and direction (0.6, 0, 0.8).
        double length = Math.max(0.1D, delta.func_72433_c());
        Vec3 dir = delta.func_72432_b();

        setBeamLength((float) length);
        setCharge(charge);
        setDirection((float) dir.field_72450_a, (float) dir.field_72448_b, (float) dir.field_72449_c);
    }

    @Override
    protected void func_70088_a() {
        field_70180_af.func_75682_a(DW_LENGTH, 1.0F);
        field_70180_af.func_75682_a(DW_CHARGE, 0.0F);
        field_70180_af.func_75682_a(DW_DIR_X, 0.0F);
        field_70180_af.func_75682_a(DW_DIR_Y, 0.0F);
        field_70180_af.func_75682_a(DW_DIR_Z, 1.0F);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Removed on the first update where field_70173_aa exceeds 16.
        if (field_70173_aa > 16) {
            func_70106_y();
        }
    }

    public float getBeamLength() {
        return field_70180_af.func_111145_d(DW_LENGTH);
    }

    public float getCharge() {
        return field_70180_af.func_111145_d(DW_CHARGE);
    }

    public float getDirX() {
        return field_70180_af.func_111145_d(DW_DIR_X);
    }

    public float getDirY() {
        return field_70180_af.func_111145_d(DW_DIR_Y);
    }

    public float getDirZ() {
        return field_70180_af.func_111145_d(DW_DIR_Z);
    }

    private void setBeamLength(float length) {
        field_70180_af.func_75692_b(DW_LENGTH, length);
    }

    private void setCharge(float charge) {
        field_70180_af.func_75692_b(DW_CHARGE, charge);
    }

    /**
     * Stores the three components as given, without normalising them.
     */
    private void setDirection(float x, float y, float z) {
        field_70180_af.func_75692_b(DW_DIR_X, x);
        field_70180_af.func_75692_b(DW_DIR_Y, y);
        field_70180_af.func_75692_b(DW_DIR_Z, z);
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
        // Key names must match those written in func_70014_b.
        setBeamLength(tag.func_74760_g("Length"));
        setCharge(tag.func_74760_g("Charge"));
        setDirection(tag.func_74760_g("DirX"), tag.func_74760_g("DirY"), tag.func_74760_g("DirZ"));
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
        tag.func_74776_a("Length", getBeamLength());
        tag.func_74776_a("Charge", getCharge());
        tag.func_74776_a("DirX", getDirX());
        tag.func_74776_a("DirY", getDirY());
        tag.func_74776_a("DirZ", getDirZ());
    }

    @Override
    public void writeSpawnData(ByteBuf buffer) {
        // The order is length, charge, X, Y, Z. readSpawnData reads in the same order, so changing
        // one requires changing the other.
        buffer.writeFloat(getBeamLength());
        buffer.writeFloat(getCharge());
        buffer.writeFloat(getDirX());
        buffer.writeFloat(getDirY());
        buffer.writeFloat(getDirZ());
    }

    @Override
    public void readSpawnData(ByteBuf additionalData) {
        setBeamLength(additionalData.readFloat());
        setCharge(additionalData.readFloat());
        // Java evaluates arguments left to right, so the three reads fill X, Y and Z in the order
        // they were written.
        setDirection(additionalData.readFloat(), additionalData.readFloat(), additionalData.readFloat());
    }
}
