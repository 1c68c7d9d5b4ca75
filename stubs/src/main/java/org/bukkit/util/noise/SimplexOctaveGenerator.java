// Stand-in for the Bukkit API, written for this plugin.
package org.bukkit.util.noise;

import java.util.Random;

import de.articdive.jnoise.generators.noisegen.opensimplex.FastSimplexNoiseGenerator;

public class SimplexOctaveGenerator
{
    private final FastSimplexNoiseGenerator[] octaves;
    private double scale = 1;

    public SimplexOctaveGenerator(Random random, int octaves)
    {
        this.octaves = new FastSimplexNoiseGenerator[octaves];
        for (int i = 0; i < octaves; i++)
        {
            // Octaves are JNoise fast simplex generators, so the values for a given seed differ
            // from Bukkit's.
            this.octaves[i] = FastSimplexNoiseGenerator.newBuilder().setSeed(random.nextLong()).build();
        }
    }

    public void setScale(double scale)
    {
        this.scale = scale;
    }

    public double noise(double x, double y, double frequency, double amplitude)
    {
        double sum = 0, factor = scale, weight = 1;
        for (FastSimplexNoiseGenerator octave : octaves)
        {
            sum += weight * octave.evaluateNoise(x * factor, y * factor);
            factor *= frequency;
            weight *= amplitude;
        }
        return sum;
    }
}
