/*
 * Holds the descriptors for every texture, sound and shader the game loads, all created by Load.
 * The fields are null until Load runs. TouchTheStarsAssetManagerLoader.Build calls Load and then
 * queues the value of every static field declared here, so each static field must be an
 * AssetDescriptor set in Load. All textures share one TextureParameter, the sounds use the loader
 * defaults, and each shader pairs its own fragment file with a common vertex file.
 */
package com.telmevex.oneyearsold.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.loaders.ShaderProgramLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.bridetro.libgdxshared.assets.AssetDescriptors;

/**
 * The loader reads fields with getDeclaredFields, which sees only fields declared in this class,
 * so it does not queue any descriptors inherited from AssetDescriptors.
 */
public class TouchTheStarsAssetDescriptors extends AssetDescriptors {

    public static AssetDescriptor<Texture> STAR;
    public static AssetDescriptor<Texture> SPIDER;
    public static AssetDescriptor<Texture> GHOST;
    public static AssetDescriptor<Texture> BAT;
    public static AssetDescriptor<Texture> COUNTER;
    public static AssetDescriptor<Texture> TOOL_BUTTON;
    public static AssetDescriptor<Texture> CNT_BUTTONS;
    public static AssetDescriptor<Texture> RATE_US_BUTTON;

    public static AssetDescriptor<Sound> STAR_SOUND;
    public static AssetDescriptor<Sound> SPIDER_SOUND;
    public static AssetDescriptor<Sound> GHOST_SOUND;
    public static AssetDescriptor<Sound> BAT_SOUND;

    public static AssetDescriptor<ShaderProgram> SHADER_DEBUG;
    public static AssetDescriptor<ShaderProgram> SHADER_BLINK;
    public static AssetDescriptor<ShaderProgram> SHADER_WATER;

    /**
     * Each call replaces every field with a new descriptor object.
     */
    public static void Load() {
        // Texture parameters
        TextureLoader.TextureParameter textureParam = new TextureLoader.TextureParameter();
        // This single parameter object is shared by all eight texture descriptors below, so a
        // change here applies to each of them.
        textureParam.minFilter = Texture.TextureFilter.Linear;
        textureParam.magFilter = Texture.TextureFilter.Linear;
        textureParam.genMipMaps = true;

        // Textures
        STAR = new AssetDescriptor<Texture>("star.png", Texture.class, textureParam);
        SPIDER = new AssetDescriptor<Texture>("spider.png", Texture.class, textureParam);
        GHOST = new AssetDescriptor<Texture>("ghost.png", Texture.class, textureParam);
        BAT = new AssetDescriptor<Texture>("bat.png", Texture.class, textureParam);
        COUNTER = new AssetDescriptor<Texture>("counter.png", Texture.class, textureParam);
        TOOL_BUTTON = new AssetDescriptor<Texture>("tool-button.png", Texture.class, textureParam);
        CNT_BUTTONS = new AssetDescriptor<Texture>("cnt-buttons.png", Texture.class, textureParam);
        RATE_US_BUTTON = new AssetDescriptor<Texture>("button-rate-us.png", Texture.class, textureParam);

        // Sounds
        STAR_SOUND = new AssetDescriptor<Sound>("star-sound.mp3", Sound.class);
        SPIDER_SOUND = new AssetDescriptor<Sound>("spider-sound.mp3", Sound.class);
        GHOST_SOUND = new AssetDescriptor<Sound>("ghost-sound.mp3", Sound.class);
        BAT_SOUND = new AssetDescriptor<Sound>("bat-sound.mp3", Sound.class);


        // Shaders
        SHADER_DEBUG = new AssetDescriptor<ShaderProgram>("shaders/debug-rect.frag.glsl", ShaderProgram.class, new ShaderProgramLoader.ShaderProgramParameter() {
            {
                vertexFile = "shaders/default.vert.glsl";
            }
        });

        SHADER_BLINK = new AssetDescriptor<ShaderProgram>("shaders/blink.frag.glsl", ShaderProgram.class, new ShaderProgramLoader.ShaderProgramParameter() {
            {
                vertexFile = "shaders/default.vert.glsl";
            }
        });

        SHADER_WATER = new AssetDescriptor<ShaderProgram>("shaders/water.frag.glsl", ShaderProgram.class, new ShaderProgramLoader.ShaderProgramParameter() {
            {
                vertexFile = "shaders/default.vert.glsl";
            }
        });

    }


}
